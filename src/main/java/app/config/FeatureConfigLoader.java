/*
 * Parses the fetched app settings into featureMap, a static map from each entry's "key" string to
 * the set of strings in its "value" array. The single instance is created in the static
 * initializer. loadFeatures reads the settings for the current application id through the SDK's
 * settings manager and replaces the map wholesale. Once WeakTracker reports this object as
 * tracked, loads are skipped; any throwable escaping the outer block goes to WeakTracker.track
 * instead of propagating.
 */
package app.config;

import app.crash.WeakTracker;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeatureConfigLoader {
    public static final FeatureConfigLoader instance;
    public static boolean initialized;
    public static HashMap featureMap;

    static {
        FeatureConfigLoader loader = new FeatureConfigLoader();
        instance = loader;
        featureMap = new HashMap<>();
    }

    // Builds the key -> value-set map from the fetched app settings.
    public final void loadFeatures() {
        // Returns before featureMap is touched, so the previous map stays in place.
        if (WeakTracker.isTracked(this)) {
            return;
        }

        try {
            FetchedAppSettings fetchedAppSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
            // With no settings fetched, the old map is kept as it was.
            if (fetchedAppSettings == null) {
                return;
            }
            try {
                // The map is replaced before parsing. If element 0 is a valid entry and element 1
                // is not an object, getJSONObject throws, the inner catch ends the loop, and the
                // map holds only element 0's key.
                featureMap = new HashMap();
                JSONArray jSONArray = fetchedAppSettings.getRedactedEvents();
                if (jSONArray != null && jSONArray.length() != 0) {
                    int length = jSONArray.length();
                    int i = 0;
                    while (i < length) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        boolean has = jSONObject.has("key");
                        boolean hasValue = jSONObject.has("value");
                        // Entries missing either field are skipped; a repeated key overwrites the
                        // earlier set.
                        if (has && hasValue) {
                            String string = jSONObject.getString("key");
                            JSONArray jSONArray2 = jSONObject.getJSONArray("value");
                            if (string != null) {
                                HashSet values = Utility.convertJSONArrayToHashSet(jSONArray2);
                                if (values != null) {
                                    featureMap.put(string, values);
                                }
                            }
                        }
                        i++;
                    }
                }
            } catch (Exception e) {
            }
        } catch (Throwable th) {
            WeakTracker.track(this, th);
        }
    }
}
