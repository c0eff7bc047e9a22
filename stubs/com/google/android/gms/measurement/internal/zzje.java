// Stand-in for consent helpers of Google Analytics measurement (not served).
package com.google.android.gms.measurement.internal;

public final class zzje {
    /** The consent status that one stored character stands for. */
    public static zzjh e(char c) {
        switch (c) {
            case '+': return zzjh.POLICY;
            case '0': return zzjh.DENIED;
            case '1': return zzjh.GRANTED;
            default: return zzjh.UNINITIALIZED;
        }
    }
}
