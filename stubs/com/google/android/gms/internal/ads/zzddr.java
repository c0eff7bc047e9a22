// Stand-in for an internal signal receiver of Google Mobile Ads (the ads SDK is not served).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbk;

public interface zzddr {
    void zza(zzbk signals);

    void zzb(String error);
}
