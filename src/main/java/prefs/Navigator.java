/*
 * Static read from the singleton PreferencesHelper's store; getInt throws ClassCastException when
 * the key holds a value that is not an int.
 */
package prefs;

import android.content.Context;

/**
 * Reads plain values from the app's settings store.
 */
public final class Navigator {
    /** The int stored under key, or 0 when none is stored. */
    public static int readStoredInt(Context context, String key) {
        return PreferencesHelper.getInstance().sharedPreferences.getInt(key, 0);
    }
}
