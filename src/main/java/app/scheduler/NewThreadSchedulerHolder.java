/*
 * Holds one shared RxJava NewThreadScheduler, created when this class initializes.
 */
package app.scheduler;

import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;

public abstract class NewThreadSchedulerHolder {
    public static final NewThreadScheduler scheduler =
            new NewThreadScheduler();
}
