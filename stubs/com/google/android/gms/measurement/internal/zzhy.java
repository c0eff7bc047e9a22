// Stand-in for internal state of Google Analytics measurement (not served): the user id and the
// logger.
package com.google.android.gms.measurement.internal;

public class zzhy {
    public String b;
    public final zzgo i = new zzgo();

    /** Checks that the logger was set up. */
    public static void d(zzgo logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
