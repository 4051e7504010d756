package app.rx;

import bb.i_2;
import bb.j_2;
import bb.l_2;
import bb.m_2;

import java.util.NoSuchElementException;

/**
 * Emits the only element of source, or defaultValue if source is empty.
 */
public final class SingleDefault<T> extends l_2<T> {

    final i_2<? extends T> source;
    final T defaultValue;

    public SingleDefault(i_2<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void i(final m_2<? super T> observer) {
        source.a(new SingleDefaultObserver<>(observer, defaultValue));
    }

    /**
     * The done flag makes the first terminal outcome final. Later elements and completion are
     * ignored, and later errors go to rb.a_2.o.
     */
    static final class SingleDefaultObserver<T> implements j_2<T>, cb.c_2 {
        final m_2<? super T> downstream;

        final T defaultValue;

        cb.c_2 upstream;
        T value;

        boolean done;

        SingleDefaultObserver(m_2<? super T> observer, T defaultValue) {
            this.downstream = observer;
            this.defaultValue = defaultValue;
        }

        @Override
        public void c(cb.c_2 d) {
            if (fb.a_2.p(this.upstream, d)) {
                this.upstream = d;
                downstream.c(this);
            }
        }

        @Override
        public void e(T t) {
            if (done) {
                return;
            }
            // A second element cancels upstream and fails with IllegalArgumentException. The
            // stored value is then never emitted.
            if (value != null) {
                done = true;
                upstream.d();
                downstream.a(new IllegalArgumentException("Sequence contains more than one element!"));
            }
            else {
                value = t;
            }
        }

        @Override
        public void a(Throwable t) {
            if (done) {
                rb.a_2.o(t);
                return;
            }
            done = true;
            downstream.a(t);
        }

        @Override
        public void b() {
            if (done) {
                return;
            }
            done = true;
            T v = this.value;
            // The value is cleared before emitting, so the reference is not kept after success.
            this.value = null;
            if (v == null) {
                v = defaultValue;
            }
            // If source is empty and defaultValue is null, the result is NoSuchElementException.
            if (v != null) {
                downstream.onSuccess(v);
            }
            else {
                downstream.a(new NoSuchElementException());
            }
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
