/*
 * Wraps the application's default SharedPreferences in a singleton that is created on first use.
 * getInstance builds the helper from BaseApplication.instance and rebuilds it when the stored
 * context is no longer that application's context. Every write opens its own editor and saves it
 * with apply.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.velreza.liveradar.weathermap.BaseApplication;

/**
 * The app's settings store: the default SharedPreferences of the application, with typed writes.
 * Note the value-first order of putInt.
 */
public class PreferencesHelper {
    /**
     * Replaced only inside the synchronized getInstance.
     */
    private static PreferencesHelper instance;

    public final SharedPreferences sharedPreferences;
    private final Context context;

    public PreferencesHelper(Context context) {
        // Keeps the application context, not the caller's, so the singleton never holds on to an
        // activity.
        this.context = context.getApplicationContext();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /** The helper over the running application's preferences. */
    public static synchronized PreferencesHelper getInstance() {
        // Compares contexts by reference: a different application context object causes a new
        // helper to be built.
        if (instance == null || instance.context != BaseApplication.instance.getApplicationContext()) {
            instance = new PreferencesHelper(BaseApplication.instance);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(int value, String key) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /** Stores the object as JSON, read back with Gson from the string under the same key. */
    public void putObject(String key, Object value) {
        // Gson writes a null value as the text "null", which is stored like any other string.
        putString(key, new Gson().toJson(value));
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
