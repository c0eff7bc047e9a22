// Stand-in for an internal overlay event listener of Google Mobile Ads (the ads SDK is not served).
package com.google.android.gms.internal.ads;

public interface zzfsk {
    void zza(zzfsj event);
}
