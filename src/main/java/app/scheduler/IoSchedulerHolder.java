/*
 * Holds one shared RxJava IoScheduler, created when this class initializes.
 */
package app.scheduler;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

public abstract class IoSchedulerHolder {
    public static final IoScheduler scheduler = new IoScheduler();
}
