/*
 * Moves the act of subscribing to the upstream onto a Scheduler, while signals then pass straight
 * through to downstream. subscribeActual first hands downstream a SubscribeOnObserver, then
 * schedules a SubscribeTask and stores the task's handle. Disposing the observer cancels both that
 * task and the upstream subscription, if it has been made.
 */
package app.rx;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class SubscribeOnOperator<T> extends AbstractSource<T, T> {

    final Scheduler scheduler;

    public SubscribeOnOperator(ObservableSource<T> source, Scheduler scheduler){
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);
        // Downstream gets its disposable before the task is scheduled, so it can cancel even
        // before upstream is subscribed.
        observer.onSubscribe(parent);

        parent.setDisposable(scheduler.scheduleDirect(new SubscribeTask(parent)));
    }

    final class SubscribeTask implements Runnable {
        private final SubscribeOnObserver<T> parent;

        SubscribeTask(SubscribeOnObserver<T> parent){
            this.parent = parent;
        }

        @Override
        public void run() {
            source.subscribe(parent);
        }
    }

    /**
     * Its own reference holds the scheduled task's handle, while the upstream field holds the
     * upstream's disposable.
     */
    static final class SubscribeOnObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable {

        final Observer<? super T> downstream;

        final AtomicReference<Disposable> upstream;

        SubscribeOnObserver(Observer<? super T> actual) {
            this.downstream = actual;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // If dispose ran first, setOnce finds the field already disposed and disposes d at
            // once.
            DisposableHelper.setOnce(upstream, d);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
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
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Reports the task handle's state, which dispose marks as disposed.
            return DisposableHelper.isDisposed(get());
        }

        void setDisposable(Disposable d) {
            // If downstream disposed before scheduleDirect returned, the task handle is disposed
            // as soon as it is set.
            DisposableHelper.setOnce(this, d);
        }

    }

}
