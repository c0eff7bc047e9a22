/*
 * Reads the "times" array from the product info JSON. It asks the loader for the feature frame of
 * the last entry, written as a decimal string, and passes callback on. An empty array fetches
 * nothing, malformed JSON or a missing key is only logged, and request errors are ignored.
 */
package requests;

import app.data.storms.TropicalStormLoader;
import app.network.ResponseCallback;

import com.google.android.gms.internal.measurement.S_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fire layer's product info: fetches the features of the newest time it lists.
 */
public final class RequestQueue implements ResponseCallback {
    public final TropicalStormLoader loader;
    public final S_2 callback;
    public final boolean flag;

    public RequestQueue(TropicalStormLoader loader, S_2 callback, boolean flag) {
        this.loader = loader;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void onResponse(int apiType, String responseBody) {
        try {
            JSONArray times = new JSONObject(responseBody).getJSONArray("times");
            if (times.length() > 0) {
                // For times [100, 200] the frame fetched is "200"; the last entry is taken as the
                // newest.
                loader.fetchFeatureFrame(String.valueOf(times.getLong(times.length() - 1)), callback);
            }
        } catch (org.json.JSONException e) {
            app.support.CommonUtils.logDebug(e);
        }
    }

    @Override
    public void onError2(int apiType, String error) {
    }
}
