// Stand-in for Firebase Crashlytics' settings (Crashlytics is not served).
package com.google.firebase.crashlytics.internal.settings;

public class Settings {
    public final long expiresAtMillis;

    public Settings(long expiresAtMillis) {
        this.expiresAtMillis = expiresAtMillis;
    }
}
