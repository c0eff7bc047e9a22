// Stand-in for Firebase Crashlytics' settings request (Crashlytics is not served).
package com.google.firebase.crashlytics.internal.settings;

public class SettingsRequest {
    public final String googleAppId;
    public final String instanceId;

    public SettingsRequest(String googleAppId, String instanceId) {
        this.googleAppId = googleAppId;
        this.instanceId = instanceId;
    }
}
