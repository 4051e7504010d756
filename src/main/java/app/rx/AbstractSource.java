/*
 * Base for operators that are an Observable of U built over an upstream ObservableSource of T,
 * which subclasses subscribe to.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

abstract class AbstractSource<T, U> extends Observable<U> {

    protected final ObservableSource<T> source;

    AbstractSource(ObservableSource<T> sourceObservable) {
        this.source = sourceObservable;
    }
}
