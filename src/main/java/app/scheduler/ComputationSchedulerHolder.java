package app.scheduler;

import x8.e_2;

/**
 * Holds one shared scheduler, created when this class initializes.
 */
public abstract class ComputationSchedulerHolder {
    public static final e_2 scheduler =
            new e_2();
}
