/*
 * Moves upstream signals onto a Scheduler worker, so the downstream receives them on that worker.
 * Values are buffered in a queue, and a work-in-progress counter inherited from
 * BasicIntQueueDisposable ensures that only one drain runs at a time. onNext, onComplete and
 * onError each schedule the drain when the counter goes up from 0. run then takes the fused path,
 * which only signals, or the normal path, which polls and emits values. When the upstream supports
 * queue fusion, its own queue is used in place of a new one.
 */
package app.rx.scheduling;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.BasicIntQueueDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.operators.QueueDisposable;
import io.reactivex.rxjava3.operators.SimpleQueue;
import io.reactivex.rxjava3.operators.SpscLinkedArrayQueue;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler.Worker;

public final class ObserveOnQueueSubscriber extends BasicIntQueueDisposable implements Observer, Runnable {

    private static final long serialVersionUID = 6576896619930983584L;
    public final Observer downstream;
    public final Worker worker;
    public final int bufferSize;

    /**
     * Either the upstream's fused queue or an SpscLinkedArrayQueue created in onSubscribe. It is
     * null until onSubscribe runs, so dispose and the drain assume a subscription.
     */
    public SimpleQueue queue;

    public Disposable upstream;

    public Throwable error;

    /**
     * Set by dispose and by every terminal path. Both drain loops check it first.
     */
    public volatile boolean cancelled;

    public volatile boolean done;

    /**
     * 0 means no fusion, 1 a synchronous source whose values are all already available, and 2 an
     * asynchronous source that fills its own queue.
     */
    public int sourceMode;

    public boolean outputFused;

    public ObserveOnQueueSubscriber(Observer actual, Worker worker, int bufferSize) {
        this.downstream = actual;
        this.worker = worker;
        this.bufferSize = bufferSize;
    }

    @Override
    public void dispose() {
        // Only the first dispose does the work. Later calls find cancelled already set.
        if (!cancelled) {

            cancelled = true;
            upstream.dispose();
            worker.dispose();

            if (!outputFused) {
                // The queue is cleared here only when no drain is running. If a drain is running,
                // it sees cancelled in checkTerminated and clears the queue itself.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }
    }

    /**
     * Returns true when the drain must stop. An error is delivered as soon as done is seen, even
     * while values remain queued. Completion waits until the queue is empty.
     */
    public boolean checkTerminated(boolean d, boolean empty, Observer a) {
        if (cancelled) {
            queue.clear();
            return true;
        }
        if (d) {
            Throwable e = error;
            if (e != null) {
                cancelled = true;
                queue.clear();
                a.onError(e);
                worker.dispose();
                return true;
            } else
            if (empty) {
                cancelled = true;
                a.onComplete();
                worker.dispose();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    @Override
    public int requestFusion(int mode) {
        // Fusion is accepted only when mode 2 is requested. The drain then signals with onNext(null)
        // and the downstream polls.
        if ((mode & QueueDisposable.ASYNC) != 0) {
            outputFused = true;
            return QueueDisposable.ASYNC;
        }
        return QueueDisposable.NONE;
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public Object poll() throws Throwable {
        return queue.poll();
    }

    @Override
    public void onNext(Object t) {
        if (done) {
            return;
        }
        // In async mode the upstream has already put the value in its own queue, so onNext only
        // triggers a drain.
        if (sourceMode != 2) {
            queue.offer(t);
        }
        // Only the call that raises the counter from 0 schedules the worker. Calls during a drain
        // only add to the counter, and the running drain loops again.
        if (getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (upstream != null) {
            d.dispose();

            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            return;
        }

        upstream = d;

        if (d instanceof QueueDisposable) {
            @SuppressWarnings("unchecked")
            QueueDisposable qd = (QueueDisposable)d;

            // BOUNDARY is requested as well, so the upstream can refuse fusion if its work is not
            // allowed to move across threads.
            int m = qd.requestFusion(QueueDisposable.ANY | QueueDisposable.BOUNDARY);
            if (m == 1) {
                sourceMode = m;
                queue = qd;
                // A synchronous source is already finished, so done is set and a drain is
                // scheduled at once to empty it.
                done = true;
                downstream.onSubscribe(this);
                if (getAndIncrement() == 0) {
                    worker.schedule(this);
                }
                return;
            }

            if (m == 2) {
                sourceMode = m;
                queue = qd;
                // No drain is started here. The upstream's onNext calls trigger it as values
                // arrive.
                downstream.onSubscribe(this);
                return;
            }
        }

        // No fusion was agreed, so values are buffered in a new queue with bufferSize.
        queue = new SpscLinkedArrayQueue(bufferSize);

        downstream.onSubscribe(this);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        if (getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A second terminal signal is passed to the global error handler, not to the downstream.
        if (done) {
            RxJavaPlugins.onError(e);
            return;
        }
        error = e;
        done = true;
        if (getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public void run() {
        if (outputFused) {
            runFused();
        } else {
            runNormal();
        }
    }

    void runFused() {
        int missed = 1;

        for (;;) {
            if (cancelled) {
                return;
            }

            // done is read before the signal goes out. A completion that arrives after this read
            // is handled in the next loop pass.
            boolean d = done;
            Throwable ex = error;

            if (d && ex != null) {
                cancelled = true;
                downstream.onError(error);
                worker.dispose();
                return;
            }

            // in fused mode only a signal is sent; the downstream polls the values itself
            downstream.onNext(null);

            if (d) {
                cancelled = true;
                ex = error;
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
                worker.dispose();
                return;
            }

            // Subtracts the signals already handled. A nonzero result means more arrived during
            // this pass, so the loop runs again.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    void runNormal() {
        int missed = 1;

        SimpleQueue q = queue;
        Observer a = downstream;

        for (;;) {
            // Checks for termination before polling, so an error or a cancel stops the drain
            // without emitting queued values.
            if (checkTerminated(done, q.isEmpty(), a)) {
                return;
            }

            for (;;) {
                // done is read before poll. If done was true and poll then returns null, no value
                // can be missing, and completion is safe.
                boolean d = done;
                Object v;

                try {
                    v = q.poll();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown. Any other poll failure cancels everything and
                    // goes to the downstream as onError.
                    Exceptions.throwIfFatal(ex);
                    cancelled = true;
                    upstream.dispose();
                    q.clear();
                    a.onError(ex);
                    worker.dispose();
                    return;
                }

                boolean empty = v == null;

                if (checkTerminated(d, empty, a)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(v);
            }

            // As in runFused, the loop ends only when no signal came in during the pass.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
