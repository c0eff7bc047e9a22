package app.scheduler;

import x8.q;

/**
 * Holds one shared scheduler, created when this class initializes.
 */
public abstract class MainSchedulerHolder {
    public static final q scheduler = new q();
}
