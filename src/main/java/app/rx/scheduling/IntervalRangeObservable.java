package app.rx.scheduling;

import com.facebook.appevents.m_2;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import helpers.DisposableHelper;
import reactive.Observer;
import schedulers.ComputationSchedulerFactory;

public final class IntervalRangeObservable extends m_2 {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final ComputationSchedulerFactory source;
    public final long start;
    public final long end;


    public IntervalRangeObservable(long start, long end, long initialDelay, long period, TimeUnit unit, ComputationSchedulerFactory scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.source = scheduler;
        this.start = start;
        this.end = end;
    }

    @Override
    public void y(Observer observer) {
        // Each subscriber gets its own emitter, so every subscription counts from start
        // independently.
        IntervalRangeEmitter ds = new IntervalRangeEmitter(observer, start, end);
        observer.onSubscribe(ds);

        // Scheduling happens after onSubscribe. setOnce links the task so disposing the emitter
        // cancels it.
        Disposable d = source.schedulePeriodic(ds, initialDelay, period, unit);

        DisposableHelper.setOnce(ds, d);
    }

}
