/*
 * Emits a running count each time its scheduler runs it. The Disposable of the scheduled task is
 * stored in the AtomicReference itself, so disposing the emitter cancels that task.
 */
package app.rx.scheduling;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.core.Observer;

public final class IntervalEmitter extends AtomicReference implements Disposable, Runnable {

    private static final long serialVersionUID = 346773832286157679L;

    public final Observer actual;

    /**
     * Starts at 0 and goes up after every emission, so the observer sees 0, 1, 2 and so on.
     */
    public long count;

    public IntervalEmitter(Observer actual) {
        this.actual = actual;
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
        // After dispose() the reference holds DISPOSED, so any tick still in flight emits nothing.
        if (get() != DisposableHelper.DISPOSED) {
            actual.onNext(count++);
        }
    }
}
