package app.scheduler;

import x8.k_2;

/**
 * Holds one shared scheduler, created when this class initializes.
 */
public abstract class NewThreadSchedulerHolder {
    public static final k_2 scheduler =
            new k_2();
}
