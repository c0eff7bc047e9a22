// Stand-in for an internal feature flag of Google Mobile Ads (the ads SDK is not served).
package com.google.android.gms.internal.ads;

public class zzbbz {
    public final Object defaultValue;

    public zzbbz(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
