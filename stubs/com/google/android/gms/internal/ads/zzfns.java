// Stand-in for an internal timing listener of Google Mobile Ads (the ads SDK is not served).
package com.google.android.gms.internal.ads;

public interface zzfns {
    void zza(int step, long startMillis);

    void zzb(int step, long startMillis, String error);
}
