/*
 * RxJava Scheduler that runs work by posting messages to an Android Handler, so tasks execute on
 * that handler's thread, optionally as asynchronous messages. Direct scheduling and workers both
 * wrap the task in ScheduledRunnable, which can remove itself from the handler and sends any
 * thrown error to RxJavaPlugins. Each worker tags its messages with itself so that dispose can
 * remove them all at once, and it refuses new work once disposed.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Scheduler of {@link android.os.Handler}
 */
final class HandlerScheduler extends Scheduler {
  private final Handler handler;
  /**
   * When true, every posted message is marked asynchronous, so it is not held back by
   * synchronization barriers in the looper's queue.
   */
  private final boolean async;

  HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @SuppressLint("NewApi")
  @Override
  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    Objects.requireNonNull(run, "run == null");
    Objects.requireNonNull(unit, "unit == null");

    // The hook is applied before wrapping, so any wrapper a plugin adds also runs inside
    // ScheduledRunnable's error handling.
    run = RxJavaPlugins.onSchedule(run);

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
    // The message carries scheduled as its callback, so the handler runs it when the message is
    // delivered.
    Message message = Message.obtain(handler, scheduled);
    if (async) {
      message.setAsynchronous(true);
    }
    // The delay is cut to whole milliseconds, e.g. 500 microseconds becomes 0 and the task runs on
    // the next pass of the looper.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    // Disposing the returned object removes the pending callback if it has not run yet.
    return scheduled;
  }

  @Override
  public Worker createWorker() {
    return new HandlerWorker(handler, async);
  }

  private static final class HandlerWorker extends Worker {
    private final Handler handler;
    private final boolean async;

    /**
     * Volatile because dispose and schedule can be called from different threads.
     */
    private volatile boolean disposed;

    HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      Objects.requireNonNull(run, "run == null");
      Objects.requireNonNull(unit, "unit == null");

      if (disposed) {
        return Disposable.disposed();
      }

      run = RxJavaPlugins.onSchedule(run);

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.

      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Checked again after posting: a dispose running between the first check and the post may
      // have cleared the queue before this message arrived, so it is removed here.
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return Disposable.disposed();
      }

      return scheduled;
    }

    @Override
    public void dispose() {
      disposed = true;
      // Removes only the pending messages whose token is this worker, which leaves other workers
      // on the same handler untouched.
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }

  private static final class ScheduledRunnable implements Runnable, Disposable {
    private final Handler handler;
    private final Runnable delegate;

    private volatile boolean disposed; // Tracked solely for isDisposed().

    ScheduledRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }

    @Override
    public void dispose() {
      // Removing the callback has no effect once the task has started, so disposing cannot stop a
      // running task.
      handler.removeCallbacks(this);
      disposed = true;
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void run() {
      try {
        delegate.run();
      } catch (Throwable t) {
        RxJavaPlugins.onError(t);
      }
    }
  }
}
