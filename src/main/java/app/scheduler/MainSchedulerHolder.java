/*
 * Holds one shared RxJava SingleScheduler, created when this class initializes.
 */
package app.scheduler;

import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public abstract class MainSchedulerHolder {
    public static final SingleScheduler scheduler = new SingleScheduler();
}
