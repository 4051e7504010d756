package za;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * Plugin point for Scheduler factories and decoration.
 */
public final class RxAndroidPlugins {

    /**
     * Any Throwable from the hook is passed through Exceptions.propagate and thrown. Because this method
     * declares no checked exceptions, what it throws must be unchecked.
     */
    static <T, R> R apply(Function<T, R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Volatile, so a hook set on one thread is seen by schedulers created on another.
     */
    private static volatile Function<Callable<Scheduler>, Scheduler> onInitMainThreadHandler;

    static Scheduler applyRequireNonNull(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> callable) {
        return Objects.
                requireNonNull(
                        apply(f, callable),
                        "Scheduler Callable returned null"
                );
    }

    static Scheduler callRequireNonNull(Callable<Scheduler> callable) {
        try {
            return Objects.
                    requireNonNull(
                            callable.call(),
                            "Scheduler Callable returned null"
                    );
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler initMainThreadScheduler(Callable<Scheduler> s) {
        Objects.requireNonNull(s, "scheduler == null");
        // The hook is read once into a local, so a concurrent reset between the null check and the
        // call cannot cause a null call.
        Function<Callable<Scheduler>, Scheduler> f = onInitMainThreadHandler;
        if (f == null) {
            // With no hook the Callable is invoked directly. A null result is rejected the same
            // way as in applyRequireNonNull.
            return callRequireNonNull(s);
        }
        return applyRequireNonNull(f, s);
    }

    private static volatile Function<Scheduler, Scheduler> onMainThreadHandler;

    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        // Same single read of the volatile hook as in initMainThreadScheduler. With no hook the
        // scheduler is returned unchanged.
        Function<Scheduler, Scheduler> f = onMainThreadHandler;
        if (f == null) {
            return scheduler;
        }
        return apply(f, scheduler);
    }
}
