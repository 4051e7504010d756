/*
 * Turns an ObservableSource into a Completable that ignores every element and forwards only the
 * upstream's error or completion. Each subscription wraps the CompletableObserver in its own
 * DeferredObserver, which hands itself downstream as the disposable. Downstream disposal therefore
 * reaches the upstream handle without exposing it directly.
 */
package app.rx;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class DeferredSource<T> extends Completable {
    final ObservableSource<T> source;

    public DeferredSource(ObservableSource<T> sourceObservable) {
        this.source = sourceObservable;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {
        // A new DeferredObserver is built per subscriber, so no state is shared between
        // subscriptions.
        source.subscribe(new DeferredObserver<T>(observer));
    }

    /**
     * The dispose and disposed-state calls pass straight through to the upstream handle that onSubscribe
     * stored.
     */
    static final class DeferredObserver<T> implements Observer<T>, Disposable {
        Disposable upstream;
        final CompletableObserver downstream;

        DeferredObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            // Downstream receives this wrapper rather than d, so the onSubscribe call must come
            // after upstream is stored.
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            // elements are ignored; only termination is forwarded
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Must not be called before onSubscribe, since upstream is only assigned there.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

}
