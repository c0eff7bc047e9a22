// Stand-in for the ad vendor's support library (not served): its private preferences, and the
// remote ad config ("uapps") last stored there; an empty one before any is stored (the vendor's
// server that sends it is not reached).
package com.core.support.baselib;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrefManager {
    private static PrefManager instance;
    private final Context context;
    private final SharedPreferences preferences;

    private PrefManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("core_support_baselib", Context.MODE_PRIVATE);
    }

    public static synchronized PrefManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new PrefManager(app);
        return instance;
    }

    public int getIntData(String key, int defValue) { return preferences.getInt(key, defValue); }
    public void storeInt(String key, int value) { preferences.edit().putInt(key, value).apply(); }
    public long getLongData(String key, long defValue) { return preferences.getLong(key, defValue); }
    public void storeLong(String key, long value) { preferences.edit().putLong(key, value).apply(); }
    public String getStringData(String key, String defValue) { return preferences.getString(key, defValue); }
    public void storeString(String key, String value) { preferences.edit().putString(key, value).apply(); }

    /** The stored remote config, or an empty one when none was ever stored. */
    public RemoteConfig getUapps() {
        String json = preferences.getString("uapps", "{}");
        try {
            return new RemoteConfig(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
}
