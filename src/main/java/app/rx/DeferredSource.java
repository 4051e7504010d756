package app.rx;

import bb.i_2;
import bb.j_2;

/**
 * Drops every element from source and forwards only its error or completion to the observer.
 */
public final class DeferredSource<T> extends bb.b_2 {
    final i_2<T> source;

    public DeferredSource(i_2<T> sourceObservable) {
        this.source = sourceObservable;
    }

    @Override
    public void d(final bb.c_2 observer) {
        source.a(new DeferredObserver<T>(observer));
    }

    /**
     * The dispose and disposed-state calls pass straight through to the upstream handle that c
     * stored.
     */
    static final class DeferredObserver<T> implements j_2<T>, cb.c_2 {
        cb.c_2 upstream;
        final bb.c_2 downstream;

        DeferredObserver(bb.c_2 observer) {
            this.downstream = observer;
        }

        @Override
        public void c(cb.c_2 d) {
            this.upstream = d;
            downstream.c(this);
        }

        @Override
        public void e(T t) {
            // elements are ignored; only termination is forwarded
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
            upstream.d();
        }

        @Override
        public boolean f() {
            return upstream.f();
        }
    }

}
