// Stand-in for Firebase Crashlytics' settings cache file (Crashlytics is not served).
package com.google.firebase.crashlytics.internal.settings;

import java.io.File;

public class CachedSettingsIo {
    public final File file;

    public CachedSettingsIo(File file) {
        this.file = file;
    }
}
