// Stand-in for an internal callback of Google Mobile Ads (the ads SDK is not served): told of a
// future's value or failure.
package com.google.android.gms.internal.ads;

public interface zzgbo<V> {
    void zzb(V value);

    void zza(Throwable t);
}
