/*
 * Loads IAPConfig from the iap_config preference with Gson and returns a fresh default IAPConfig
 * whenever nothing usable is stored, so callers never get null.
 */
package com.core.adslib.sdk.iap.inapp.util;

import android.content.Context;

import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.support.baselib.PrefManager;
import com.google.gson.Gson;

/**
 * Reads the purchase-screen settings kept with the remote ad config.
 */
public final class QUtils {
    private QUtils() {
    }

    /** The stored "iap_config" JSON, or the defaults when there is none or it doesn't parse. */
    public static IAPConfig getIAPConfig(Context context) {
        String json = PrefManager.getInstance(context).getStringData("iap_config", null);
        try {
            // A stored JSON null also parses to null and ends in defaults; malformed JSON throws a
            // RuntimeException, which is caught below.
            IAPConfig config = json == null ? null : new Gson().fromJson(json, IAPConfig.class);
            return config != null ? config : new IAPConfig();
        } catch (RuntimeException e) {
            return new IAPConfig();
        }
    }
}
