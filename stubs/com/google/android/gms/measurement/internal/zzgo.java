// Stand-in for the internal logger of Google Analytics measurement (not served).
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzgo {
    /** True when messages of this android.util.Log level are logged. */
    public boolean f1(int level) {
        return Log.isLoggable("FA", level);
    }
}
