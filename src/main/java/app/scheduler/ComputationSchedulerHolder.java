/*
 * Holds one shared RxJava ComputationScheduler, created when this class initializes.
 */
package app.scheduler;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;

public abstract class ComputationSchedulerHolder {
    public static final ComputationScheduler scheduler =
            new ComputationScheduler();
}
