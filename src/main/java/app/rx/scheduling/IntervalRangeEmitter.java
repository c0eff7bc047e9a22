/*
 * Emits a count from start up to end, one value per run, and then completes. Like IntervalEmitter,
 * it keeps its scheduled task's Disposable in its own AtomicReference.
 */
package app.rx.scheduling;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.core.Observer;

public final class IntervalRangeEmitter extends AtomicReference implements Disposable, Runnable {

    private static final long serialVersionUID = 1891866368734007884L;
    public final Observer downstream;
    public long count;
    /**
     * Inclusive upper bound. The value equal to end is still emitted before completion.
     */
    public final long end;

    public IntervalRangeEmitter(Observer downstream, long start, long end) {
        this.downstream = downstream;
        this.count = start;
        this.end = end;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void run() {
        if (!isDisposed()) {
            long v = count;
            downstream.onNext(v);

            // Example: start 3 and end 5 emit 3, 4 and 5. The run that emits 5 then calls
            // onComplete and stops. If start is above end, v never equals end, so the count keeps
            // rising without completing.
            if (v == end) {
                if (!isDisposed()) {
                    downstream.onComplete();
                }
                // Disposing cancels the periodic task, so no further runs follow completion.
                DisposableHelper.dispose(this);
                return;
            }

            count = v + 1;
        }
    }
}
