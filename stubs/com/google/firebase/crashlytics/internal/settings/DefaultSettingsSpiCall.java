// Stand-in for Firebase Crashlytics' settings call (Crashlytics is not served).
package com.google.firebase.crashlytics.internal.settings;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class DefaultSettingsSpiCall {
    public final String url;

    public DefaultSettingsSpiCall(String url) {
        this.url = url;
    }

    public static HashMap<String, String> getQueryParamsFor(SettingsRequest request) {
        HashMap<String, String> params = new HashMap<>();
        // Crashlytics also sends build and display versions and source; only the instance goes
        // here.
        if (request.instanceId != null) params.put("instance", request.instanceId);
        return params;
    }

    public static HttpGetRequest applyHeadersTo(HttpGetRequest httpRequest, SettingsRequest request) {
        // Crashlytics also sends client, device and OS headers.
        httpRequest.headers.put("X-CRASHLYTICS-GOOGLE-APP-ID", request.googleAppId);
        httpRequest.headers.put("Accept", "application/json");
        return httpRequest;
    }

    /** The settings of a 200, 201, 202 or 203 reply; null for other codes or a body that isn't JSON. */
    public JSONObject handleResponse(HttpGetRequest.Response response) {
        if (response.code < 200 || response.code > 203) {
            Log.e("FirebaseCrashlytics", "Settings request failed; (status: " + response.code + ") from " + url);
            return null;
        }
        try {
            return new JSONObject(response.body);
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Failed to parse settings JSON from " + url, e);
            return null;
        }
    }
}
