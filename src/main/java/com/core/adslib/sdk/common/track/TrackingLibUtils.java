/*
 * Logs the named event with an empty parameter Bundle. A null context skips the log, and unlike
 * AppTrackingUtils no category is added.
 */
package com.core.adslib.sdk.common.track;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the ad library's own events (ad clicks and loads) to analytics.
 */
public final class TrackingLibUtils {
    private TrackingLibUtils() {
    }

    public static void subscribeEvent(Context context, String eventName) {
        if (context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, new Bundle());
    }
}
