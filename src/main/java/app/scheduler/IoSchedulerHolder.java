package app.scheduler;

import x8.j;

/**
 * Holds one shared scheduler, created when this class initializes.
 */
public abstract class IoSchedulerHolder {
    public static final j scheduler = new j();
}
