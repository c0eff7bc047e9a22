// Stand-in for an internal class of the Google Mobile Ads SDK (not served), under its shipped name.
package com.google.android.gms.ads.internal.util.client;

public final class zzl {
    private zzl() {}

    public static void zzi() {}
}
