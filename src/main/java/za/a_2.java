package za;

import bb.Scheduler;

import eb.e_2;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Plugin point for Scheduler factories and decoration.
 */
public final class a_2 {

    /**
     * Any Throwable from the hook is passed through db.a_2.a and thrown. Because this method
     * declares no checked exceptions, what it throws must be unchecked.
     */
    static <T, R> R a(e_2<T, R> f, T value) {
        try {
            return f.a(value);
        } catch (Throwable ex) {
            throw db.a_2.a(ex);
        }
    }

    /**
     * Volatile, so a hook set on one thread is seen by schedulers created on another.
     */
    private static volatile e_2<Callable<Scheduler>, Scheduler> a;

    static Scheduler b(e_2<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> callable) {
        return Objects.
                requireNonNull(
                        a(f, callable),
                        "Scheduler Callable returned null"
                );
    }

    static Scheduler c(Callable<Scheduler> callable) {
        try {
            return Objects.
                    requireNonNull(
                            callable.call(),
                            "Scheduler Callable returned null"
                    );
        } catch (Throwable ex) {
            throw db.a_2.a(ex);
        }
    }

    public static Scheduler d(Callable<Scheduler> s) {
        Objects.requireNonNull(s, "scheduler == null");
        // The hook is read once into a local, so a concurrent reset between the null check and the
        // call cannot cause a null call.
        e_2<Callable<Scheduler>, Scheduler> f = a;
        if (f == null) {
            // With no hook the Callable is invoked directly. A null result is rejected the same
            // way as in b.
            return c(s);
        }
        return b(f, s);
    }

    private static volatile e_2<Scheduler, Scheduler> b;

    public static Scheduler e(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        // Same single read of the volatile hook as in d. With no hook the scheduler is returned
        // unchanged.
        e_2<Scheduler, Scheduler> f = b;
        if (f == null) {
            return scheduler;
        }
        return a(f, scheduler);
    }
}
