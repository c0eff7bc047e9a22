// Stand-in for Firebase Crashlytics' settings parser (Crashlytics is not served).
package com.google.firebase.crashlytics.internal.settings;

import org.json.JSONObject;

public class SettingsJsonParser {
    /** Settings expire after the reply's cache_duration seconds (an hour by default). */
    public Settings parseSettingsJson(JSONObject json) {
        long durationSeconds = json.optLong("cache_duration", 3600L);
        return new Settings(System.currentTimeMillis() + durationSeconds * 1000L);
    }
}
