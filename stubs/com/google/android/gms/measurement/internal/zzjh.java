// Stand-in for the consent status of Google Analytics measurement (not served).
package com.google.android.gms.measurement.internal;

public enum zzjh {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
