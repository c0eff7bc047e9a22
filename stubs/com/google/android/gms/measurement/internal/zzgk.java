// Stand-in for an internal value supplier of Google Analytics measurement (not served).
package com.google.android.gms.measurement.internal;

public interface zzgk {
    Object zza();
}
