/*
 * An Observable that emits the values from start to end inclusive, first after initialDelay and
 * then once every period. Each subscription gets its own IntervalRangeEmitter, which completes
 * itself and cancels its schedule when it reaches end.
 */
package app.rx.scheduling;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

public final class IntervalRangeObservable extends Observable {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final Scheduler source;
    public final long start;
    public final long end;


    /**
     * Argument order: the range bounds come first, then the timing. This differs from
     * IntervalObservable, which has no range.
     */
    public IntervalRangeObservable(long start, long end, long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.source = scheduler;
        this.start = start;
        this.end = end;
    }

    @Override
    public void subscribeActual(Observer observer) {
        IntervalRangeEmitter ds = new IntervalRangeEmitter(observer, start, end);
        // The emitter goes to the observer before scheduling, so an early dispose still cancels
        // the task once setOnce stores it.
        observer.onSubscribe(ds);

        // A trampoline worker is stored before scheduling, so the emitter's dispose can reach the
        // worker that runs the ticks.
        if (source instanceof TrampolineScheduler) {
            Scheduler.Worker worker = source.createWorker();
            DisposableHelper.setOnce(ds, worker);
            worker.schedulePeriodically(ds, initialDelay, period, unit);
            return;
        }
        // The task is scheduled first and its handle stored after, so a run can happen before the
        // reference is set.
        Disposable d = source.schedulePeriodicallyDirect(ds, initialDelay, period, unit);

        DisposableHelper.setOnce(ds, d);
    }

}
