package app.rx;

import bb.h_2;
import bb.i_2;

/**
 * Base for operators that wrap one upstream source, kept in source for subclasses.
 */
abstract class AbstractSource<T, U> extends h_2<U> {

    protected final i_2<T> source;

    AbstractSource(i_2<T> sourceObservable) {
        this.source = sourceObservable;
    }
}
