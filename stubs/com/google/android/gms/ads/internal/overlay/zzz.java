// Stand-in for an internal overlay of Google Mobile Ads (the ads SDK is not served): its state and
// the events it sends on.
package com.google.android.gms.ads.internal.overlay;

import android.util.Log;

import java.util.Map;

public class zzz {
    public String a;
    public String b;
    public boolean e;

    /** Sends an overlay event with its parameters on to the ad. */
    public static void zza(zzz overlay, String event, Map<String, String> params) {
        Log.d("Ads", "Overlay event " + event + " " + params);
    }
}
