/*
 * Each public method fixes a category and passes the call on to log. log builds a Bundle holding
 * that category plus every parameter as text, and logs it under the event name with
 * FirebaseAnalytics.
 */
package com.core.adslib.sdk.common.track;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Logs the app's analytics events, each with its screen area as "category" and the caller's
 * parameters as strings.
 */
public final class AppTrackingUtils {
    private AppTrackingUtils() {
    }

    private static void log(Context context, String category, String eventName, Map<String, ?> params) {
        // A null context or event name logs nothing. A null params map logs the category alone.
        if (context == null || eventName == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The category goes in first, so a parameter that is also named category replaces it.
        bundle.putString("category", category);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // String.valueOf turns every value into text: 3 becomes "3" and null becomes
                // "null".
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    public static void sendLogScreenView(Context context, String screenName) {
        // A screen view is an event named after the screen, with no parameters.
        log(context, "screen_view", screenName, null);
    }

    public static void sendLogEventApi(Context context, String eventName, Map<String, ?> params) {
        log(context, "api", eventName, params);
    }

    public static void sendLogEventFlowAppOpen(Context context, String eventName, Map<String, ?> params) {
        log(context, "flow_app_open", eventName, params);
    }

    public static void sendLogEventHome(Context context, String eventName, Map<String, ?> params) {
        log(context, "home", eventName, params);
    }

    /**
     * Other and radar events carry only the category.
     */
    public static void sendLogEventOther(Context context, String eventName) {
        log(context, "other", eventName, null);
    }

    public static void sendLogEventRadar(Context context, String eventName) {
        log(context, "radar", eventName, null);
    }

    public static void sendLogEventSettings(Context context, String eventName, Map<String, ?> params) {
        log(context, "settings", eventName, params);
    }

    public static void sendLogNotifications(Context context, String eventName, Map<String, ?> params) {
        log(context, "notifications", eventName, params);
    }

    public static void sendLogWidgets(Context context, String eventName, Map<String, ?> params) {
        log(context, "widgets", eventName, params);
    }
}
