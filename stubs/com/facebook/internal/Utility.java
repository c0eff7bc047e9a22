// Stand-in for the Facebook SDK's com.facebook.internal.Utility (not served): only the helpers the
// app calls.
package com.facebook.internal;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class Utility {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Utility() {}

    /** No data processing options are set without a configured SDK. */
    public static boolean isDataProcessingRestricted() { return false; }

    public static HashSet<String> convertJSONArrayToHashSet(JSONArray array) {
        if (array == null || array.length() == 0) return null;
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) set.add(array.optString(i));
        return set;
    }

    /**
     * Tasks run one at a time, in submission order, on a single background thread, whereas the SDK
     * hands them to its shared executor.
     */
    public static void runOnNonUiThread(Runnable runnable) { EXECUTOR.execute(runnable); }

    /** https://authority/path?params, each bundle value as its string. */
    public static android.net.Uri buildUri(String authority, String path, android.os.Bundle parameters) {
        android.net.Uri.Builder builder = new android.net.Uri.Builder().scheme("https").authority(authority).path(path);
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                if (value != null) builder.appendQueryParameter(key, String.valueOf(value));
            }
        }
        return builder.build();
    }
}
