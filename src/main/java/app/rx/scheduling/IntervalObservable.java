package app.rx.scheduling;

import com.facebook.appevents.m_2;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import helpers.DisposableHelper;
import reactive.Observer;
import reactive.Scheduler;
import reactive.Worker;
import schedulers.SchedulerConfig;
import schedulers.SchedulerConfigWorker;

public final class IntervalObservable extends m_2 {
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
    public void y(Observer observer) {
        IntervalEmitter is = new IntervalEmitter(observer);
        // The observer receives the emitter before anything is scheduled, so it can dispose before
        // the first tick.
        observer.onSubscribe(is);

        Scheduler sch = source;

        // For SchedulerConfig a fresh worker is attached to the emitter before scheduling.
        // Disposing the emitter then reaches the worker that runs the ticks.
        if (sch instanceof SchedulerConfig) {
            Worker worker = new SchedulerConfigWorker();
            DisposableHelper.setOnce(is, worker);
            worker.schedulePeriodically(is, initialDelay, period, unit);
        } else {
            Disposable d = sch.schedulePeriodic(is, initialDelay, period, unit);
            // In this branch the task is stored only after scheduling. Disposing the emitter later
            // reaches it through this reference.
            DisposableHelper.setOnce(is, d);
        }
    }
}
