// Stand-in for the ad vendor's support library (not served): the remote ad config, read from its
// JSON form.
package com.core.support.baselib;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteConfig {
    public final JSONObject json;

    public RemoteConfig(JSONObject json) { this.json = json; }

    public String getPackId() { return json.optString("pack_id", null); }
    public int getIsservices() { return json.optInt("isservices"); }
    public int getIsmyads() { return json.optInt("ismyads"); }
    public int getIssplash() { return json.optInt("issplash"); }
    public int getShortcut() { return json.optInt("shortcut"); }
    public String getAdmob_fil() { return json.optString("admob_fil", null); }
    public int getRm_type_data_source() { return json.optInt("rm_type_data_source"); }
    public int getSplash_delay() { return json.optInt("splash_delay"); }
    /** Service keys: key1 AccuWeather, key2 and key3 Mapbox (search, reverse geocoding). */
    public String getKey1() { return json.optString("key1", null); }
    public String getKey2() { return json.optString("key2", null); }
    public String getKey3() { return json.optString("key3", null); }
    public String getAndroidkey() { return json.optString("androidkey", null); }
    public String getUrlNote() { return json.optString("url_note", null); }
    /** The developer id of the store page listing the vendor's apps. */
    public String getStore() { return json.optString("store", null); }
    public String[] getOther_popup_inapp8() { return strings("other_popup_inapp8"); }
    public String[] getOther_popup_detail11() { return strings("other_popup_detail11"); }

    /** The string array under key, or null when there is none. */
    public String[] strings(String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) return null;
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) values[i] = array.optString(i);
        return values;
    }
}
