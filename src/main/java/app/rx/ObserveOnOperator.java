/*
 * Re-emits an upstream Observable's signals on a Scheduler worker instead of the thread that
 * produced them. Each subscription creates a worker and an ObserveOnObserver, which queues items
 * in its own SpscLinkedArrayQueue or in a fused upstream queue. An inherited atomic counter serves
 * as a work-in-progress count, so only one drain task runs on the worker at a time. The drain
 * delivers queued items and then the terminal signal, honouring delayError, and disposes the
 * worker once it terminates. A downstream that fuses in ASYNC mode polls the queue itself, and the
 * drain then only signals it.
 */
package app.rx;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.BasicIntQueueDisposable;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.operators.QueueDisposable;
import io.reactivex.rxjava3.operators.QueueFuseable;
import io.reactivex.rxjava3.operators.SimpleQueue;
import io.reactivex.rxjava3.operators.SpscLinkedArrayQueue;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ObserveOnOperator<T> extends AbstractSource<T, T> {

    final Scheduler scheduler;
    /**
     * When true, an error waits until every queued item has been delivered; when false, the drain
     * emits it as soon as it sees it and discards the queue.
     */
    final boolean delayError;
    /**
     * Size passed to the private SpscLinkedArrayQueue; it is not used when upstream fuses.
     */
    final int bufferSize;

    public ObserveOnOperator(ObservableSource<T> source, Scheduler scheduler, boolean delayError, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // A TrampolineScheduler subscribes the observer directly, so no queue, worker or extra
        // thread hop is involved.
        if (scheduler instanceof TrampolineScheduler) {
            source.subscribe(observer);
        } else {
            // One worker per subscriber; it is disposed on cancellation or after the terminal
            // signal is delivered.
            Scheduler.Worker w = scheduler.createWorker();
            source.subscribe(new ObserveOnObserver<>(observer, w, delayError, bufferSize));
        }
    }

    /**
     * Inherits an AtomicInteger through BasicIntQueueDisposable, whose value counts pending drain
     * requests; the caller that moves it from 0 schedules the drain.
     */
    static final class ObserveOnObserver<T> extends BasicIntQueueDisposable<T>
            implements Observer<T>, Runnable {

        final Observer<? super T> downstream;

        final Scheduler.Worker worker;

        final boolean delayError;

        final int bufferSize;

        /**
         * Either the fused upstream queue or a private one, set in onSubscribe before downstream
         * sees this observer.
         */
        SimpleQueue<T> queue;

        Disposable upstream;

        /**
         * Written before done is set and read only after done is seen true, so the volatile write
         * of done publishes it to the drain thread.
         */
        Throwable error;
        volatile boolean done;

        volatile boolean cancelled;

        /**
         * Fusion mode agreed with upstream: SYNC, ASYNC, or 0 (NONE) when no fusion happened.
         */
        int sourceMode;

        /**
         * True once downstream has fused with this observer, which switches run over to
         * drainFused.
         */
        boolean outputFused;

        ObserveOnObserver(Observer<? super T> actual, Scheduler.Worker worker, boolean delayError, int bufferSize) {
            this.downstream = actual;
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second onSubscribe fails validation, so the first upstream stays in place.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Requesting BOUNDARY tells upstream that poll will run on another thread than the
                // one producing items.
                if (d instanceof QueueDisposable) {
                    @SuppressWarnings("rawtypes") QueueFuseable qd = (QueueDisposable) d;

                    // A result of SYNC or ASYNC adopts the upstream queue. Any other result falls through
                    // to a private SpscLinkedArrayQueue of bufferSize.
                    int m = qd.requestFusion(QueueFuseable.ANY | QueueFuseable.BOUNDARY);

                    // synchronous fusion: the upstream queue is already complete
                    if (m == QueueFuseable.SYNC) {
                        sourceMode = m;
                        queue = qd;
                        // In SYNC mode the queue already holds every element, so the sequence
                        // counts as done and a null from poll means the end.
                        done = true;

                        downstream.onSubscribe(this);

                        // Draining starts at once, since upstream makes no onNext calls in SYNC
                        // mode.
                        schedule();
                        return;
                    }
                    // asynchronous fusion
                    if (m == QueueFuseable.ASYNC) {
                        sourceMode = m;
                        // Upstream fills its own queue here, and each call to onNext only signals that
                        // a drain is needed.
                        queue = qd;

                        downstream.onSubscribe(this);
                        return;
                    }
                }

                // Fallback for an upstream that cannot fuse or that answered requestFusion with
                // NONE.
                queue = new SpscLinkedArrayQueue<>(bufferSize);

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // In async fusion mode, this is just a trigger for draining the
            // sequence up the chain.
            if (done) {
                // Items after termination are dropped; this covers every call in SYNC mode, where
                // done starts out true.
                return;
            }

            // Otherwise, we do have to enqueue the regular non-null values
            if (sourceMode != QueueFuseable.ASYNC) {
                // In ASYNC mode the element already sits in the shared queue, so offering it again
                // would deliver it twice.
                queue.offer(t);
            }

            // Each onNext requests a drain; if one is already pending, schedule only raises the
            // counter so the running drain loops again.
            schedule();
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // Errors arriving after termination go to RxJavaPlugins.onError and never reach downstream a
                // second time.
                RxJavaPlugins.onError(t);
                return;
            }

            // error must be stored before done becomes true, or a drain could see done with a null
            // error and complete instead of failing.
            error = t;
            done = true;

            schedule();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            schedule();
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                // Stops upstream and the worker, so no further drain task runs.
                upstream.dispose();
                worker.dispose();

                // Skipped when downstream fused, since it then drains and clears the queue through
                // poll and clear below.
                if (!outputFused) {
                    // The queue is cleared here only when no drain is running; otherwise the
                    // increment makes the running drain loop again, and checkTerminated sees
                    // cancelled and clears it on the drain thread.
                    if (getAndIncrement() == 0) {
                        queue.clear();
                    }
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public int requestFusion(int mode) {
            // Only requests that include ASYNC are accepted. Downstream then polls this queue
            // itself, and drainFused only signals it.
            if ((mode & QueueFuseable.ASYNC) != 0) {
                outputFused = true;
                return QueueFuseable.ASYNC;
            }
            return QueueFuseable.NONE;
        }

        void schedule() {
            // Only the 0-to-1 transition submits a task. Later calls only raise the counter, e.g.
            // three onNext calls during a drain raise it from 1 to 4, and the drain then loops
            // until it has handled all of them.
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        void drainNormal() {
            // missed counts the drain requests this pass accounts for, starting with the one that
            // scheduled it.
            int missed = 1;

            final SimpleQueue<T> q = queue;
            final Observer<? super T> observer = downstream;

            for (; ; ) {

                // Checking before polling ends a cancelled sequence, or one that is done and
                // empty, without a poll.
                if (checkTerminated(done, q.isEmpty(), observer)) {
                    return;
                }

                for (; ; ) {

                    // done is read before poll, so when it is true every item offered before
                    // completion is already queued, and an empty poll really is the end.
                    boolean d = done;
                    T v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        // Fatal errors are rethrown; any other failure from poll cancels upstream
                        // and the worker and goes downstream as onError.
                        Exceptions.throwIfFatal(ex);
                        cancelled = true;
                        upstream.dispose();
                        q.clear();
                        observer.onError(ex);
                        worker.dispose();
                        return;
                    }

                    boolean empty = v == null;

                    if (checkTerminated(d, empty, observer)) {
                        return;
                    }

                    if (empty) {
                        // Subtracts the requests handled; a non-zero result means more arrived
                        // while draining, e.g. missed 1 against a counter of 3 leaves 2, so the
                        // outer loop runs again.
                        missed = addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        break;
                    }

                    observer.onNext(v);
                }

            }
        }

        /**
         * Used when downstream fused: each pass calls onNext(null) as a cue for downstream to
         * poll, and the terminal event follows once done is seen.
         */
        void drainFused() {
            int missed = 1;

            for (; ; ) {
                if (cancelled) {
                    return;
                }

                boolean d = done;
                Throwable ex = error;

                // Without delayError the error goes out at once, ahead of any items downstream has
                // not polled yet.
                if (!delayError && d && ex != null) {
                    cancelled = true;
                    downstream.onError(error);
                    worker.dispose();
                    return;
                }

                // null is not an item here; the fused downstream treats it as a signal to poll
                // this queue.
                downstream.onNext(null);

                // Once done, the signal above was the last one; downstream then gets the error or
                // completion and the worker is released.
                if (d) {
                    cancelled = true;

                    ex = error;
                    if (ex != null) {
                        downstream.onError(ex);
                    }
                    else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Returns true when draining must stop: on cancellation, or when done with an immediate
         * error or an empty queue. With delayError an error waits for the queue to empty; without
         * it the queue is cleared, e.g. done with two queued items and an error emits only the
         * error.
         */
        boolean checkTerminated(boolean d, boolean empty, Observer<? super T> observer) {
            if (cancelled) {
                queue.clear();
                return true;
            }
            if (d) {
                Throwable e = error;
                if (delayError) {
                    if (empty) {
                        // Setting cancelled first makes any later drain pass return without
                        // emitting again.
                        cancelled = true;
                        if (e != null) {
                            observer.onError(e);
                        }
                        else {
                            observer.onComplete();
                        }
                        worker.dispose();
                        return true;
                    }
                }
                else {

                    if (e != null) {
                        cancelled = true;
                        queue.clear();
                        observer.onError(e);
                        worker.dispose();
                        return true;
                    }
                    else if (empty) {
                        cancelled = true;
                        observer.onComplete();
                        worker.dispose();
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void run() {
            if (outputFused) {
                drainFused();
            }
            else {
                drainNormal();
            }
        }

        @Override
        public T poll() throws Throwable {
            // Called by a fused downstream; returns null when nothing is queued at that moment.
            return queue.poll();
        }

        @Override
        public void clear() {
            queue.clear();
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

    }

}
