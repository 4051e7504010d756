/*
 * Turns an ObservableSource into a Single that succeeds with its only element, or with
 * defaultValue when the source completes empty. Each subscriber gets a SingleDefaultObserver that
 * keeps at most one element until completion. A second element disposes upstream and fails with
 * IllegalArgumentException, and an empty source with a null default fails with
 * NoSuchElementException.
 */
package app.rx;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.NoSuchElementException;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class SingleDefault<T> extends Single<T> {

    final ObservableSource<? extends T> source;
    final T defaultValue;

    public SingleDefault(ObservableSource<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        source.subscribe(new SingleDefaultObserver<>(observer, defaultValue));
    }

    /**
     * The done flag makes the first terminal outcome final. Later elements and completion are
     * ignored, and later errors go to RxJavaPlugins.onError.
     */
    static final class SingleDefaultObserver<T> implements Observer<T>, Disposable {
        final SingleObserver<? super T> downstream;

        final T defaultValue;

        Disposable upstream;
        /**
         * Holds the first element until completion; null means none has arrived yet.
         */
        T value;

        boolean done;

        SingleDefaultObserver(SingleObserver<? super T> observer, T defaultValue) {
            this.downstream = observer;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // A non-null value means this is the second element, e.g. a source emitting 1 then 2
            // fails on 2 without waiting for completion.
            if (value != null) {
                done = true;
                // Upstream is disposed before the error is sent, so the source stops producing.
                upstream.dispose();
                downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
            }
            else {
                value = t;
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            T v = this.value;
            // The reference is cleared so the element is not kept after delivery.
            this.value = null;
            // The default applies only when no element arrived, e.g. an empty source with default
            // 5 succeeds with 5.
            if (v == null) {
                v = defaultValue;
            }
            if (v != null) {
                downstream.onSuccess(v);
            }
            else {
                downstream.onError(new NoSuchElementException());
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

}
