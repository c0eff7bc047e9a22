// Stand-in for Firebase Crashlytics' common helpers (Crashlytics is not served).
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Holds only closeOrLog of the real class's many helpers.
 */
public final class CommonUtils {
    private CommonUtils() {}

    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
