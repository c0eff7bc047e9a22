// Stand-in for the internal flag store of Google Mobile Ads (the ads SDK is not served): every flag
// keeps its default value.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbz;

public class zzbd {
    private static final zzbd INSTANCE = new zzbd();

    public static zzbd zzc() { return INSTANCE; }

    public Object zzb(zzbbz flag) { return flag.defaultValue; }
}
