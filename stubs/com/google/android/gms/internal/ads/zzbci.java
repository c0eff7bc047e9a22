// Stand-in for the internal feature flags of Google Mobile Ads (the ads SDK is not served).
package com.google.android.gms.internal.ads;

public final class zzbci {
    public static final zzbbz zzlC = new zzbbz(Boolean.FALSE);
}
