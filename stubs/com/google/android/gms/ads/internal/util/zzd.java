// Stand-in for an internal class of the Google Mobile Ads SDK (not served), under its shipped name.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzd {
    private zzd() {}

    public static void zza(Context context) {}
}
