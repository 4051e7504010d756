package app.rx;

import bb.i_2;
import bb.j_2;
import bb.k_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to source from a task run on scheduler, so the upstream subscription work happens
 * there.
 */
public final class SubscribeOnOperator<T> extends AbstractSource<T, T> {

    final k_2 scheduler;

    public SubscribeOnOperator(i_2<T> source, k_2 scheduler){
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void j(j_2<? super T> observer) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);
        // Downstream receives the handle before the task is scheduled, so it can dispose even
        // before source is subscribed.
        observer.c(parent);

        parent.setDisposable(scheduler.d(new SubscribeTask(parent)));
    }

    final class SubscribeTask implements Runnable {
        private final SubscribeOnObserver<T> parent;

        SubscribeTask(SubscribeOnObserver<T> parent){
            this.parent = parent;
        }

        @Override
        public void run() {
            source.a(parent);
        }
    }

    /**
     * This reference holds the scheduled task's handle, and upstream holds the handle later passed
     * in by source. Disposing clears both.
     */
    static final class SubscribeOnObserver<T> extends AtomicReference<cb.c_2>
            implements j_2<T>, cb.c_2 {

        final j_2<? super T> downstream;

        final AtomicReference<cb.c_2> upstream;

        SubscribeOnObserver(j_2<? super T> actual) {
            this.downstream = actual;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void c(cb.c_2 d) {
            fb.a_2.o(upstream, d);
        }

        @Override
        public void e(T t) {
            downstream.e(t);
        }

        @Override
        public void a(Throwable t) {
            downstream.a(t);
        }

        @Override
        public void b() {
            downstream.b();
        }

        @Override
        public void d() {
            fb.a_2.c(upstream);
            fb.a_2.c(this);
        }

        @Override
        public boolean f() {
            // Reports only the state of the task handle, not the upstream one.
            return fb.a_2.g(get());
        }

        void setDisposable(cb.c_2 d) {
            fb.a_2.o(this, d);
        }

    }

}
