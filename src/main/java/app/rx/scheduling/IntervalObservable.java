/*
 * An Observable that emits 0, 1, 2 and so on, first after initialDelay and then once every period.
 * Each subscription gets its own IntervalEmitter, and only that emitter is scheduled.
 */
package app.rx.scheduling;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Scheduler.Worker;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

public final class IntervalObservable extends Observable {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final Scheduler source;

    public IntervalObservable(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.source = scheduler;
    }

    @Override
    public void subscribeActual(Observer observer) {
        IntervalEmitter is = new IntervalEmitter(observer);
        // The observer receives the emitter before any tick is scheduled. If it disposes the
        // emitter at once, the later setOnce sees DISPOSED and disposes the newly scheduled task.
        observer.onSubscribe(is);

        Scheduler sch = source;

        // For a TrampolineScheduler a fresh worker is attached to the emitter before scheduling.
        // Disposing the emitter then reaches the worker that runs the ticks.
        if (sch instanceof TrampolineScheduler) {
            Worker worker = sch.createWorker();
            DisposableHelper.setOnce(is, worker);
            worker.schedulePeriodically(is, initialDelay, period, unit);
        } else {
            // For other schedulers the task is scheduled directly, and its returned handle is
            // stored afterwards. A tick that fires before setOnce still emits, because the
            // reference is not yet DISPOSED.
            Disposable d = sch.schedulePeriodicallyDirect(is, initialDelay, period, unit);
            DisposableHelper.setOnce(is, d);
        }
    }
}
