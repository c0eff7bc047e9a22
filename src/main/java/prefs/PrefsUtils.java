/*
 * Writes one string to the given context's default preferences; apply does the disk write in the
 * background.
 */
package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/** Writes one value to the default shared preferences. */
public final class PrefsUtils {
    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
