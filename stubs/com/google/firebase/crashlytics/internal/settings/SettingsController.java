// Stand-in for Firebase Crashlytics' settings controller (Crashlytics is not served): the parts that
// fetching and caching settings use.
package com.google.firebase.crashlytics.internal.settings;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Only holds fields, which are public here, and logs; unlike the real class, it neither loads nor
 * caches settings, and its constructor takes just four arguments.
 */
public class SettingsController {
    public final Context context;
    public final SettingsRequest settingsRequest;
    public final SettingsJsonParser settingsJsonParser = new SettingsJsonParser();
    public final CachedSettingsIo cachedSettingsIo;
    public final DefaultSettingsSpiCall settingsSpiCall;
    public final AtomicReference<Settings> settings = new AtomicReference<>();
    public final AtomicReference<TaskCompletionSource<Settings>> settingsTask =
            new AtomicReference<>(new TaskCompletionSource<>());

    public SettingsController(Context context, SettingsRequest request, CachedSettingsIo io, DefaultSettingsSpiCall spiCall) {
        this.context = context;
        this.settingsRequest = request;
        this.cachedSettingsIo = io;
        this.settingsSpiCall = spiCall;
    }

    public static void logSettings(String message, JSONObject json) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json.toString());
        }
    }
}
