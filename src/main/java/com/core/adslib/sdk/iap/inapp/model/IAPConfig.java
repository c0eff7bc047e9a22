/*
 * Holds the purchase screens' remote settings as public fields filled by Gson, and turns a
 * configured plan into the store's SkuDetails when asked.
 */
package com.core.adslib.sdk.iap.inapp.model;

import com.android.billingclient.api.SkuDetails;
import com.google.gson.JsonObject;

import org.json.JSONException;

import java.util.Map;

/**
 * Remote settings of the purchase screens; the field defaults apply when none were stored.
 * Times are in seconds unless named otherwise.
 */
public class IAPConfig {
    public boolean iap_on_boarding = false;
    public boolean iap_show_features_dialog = false;
    /** Milliseconds between two purchase screens. */
    public long iap_space_time = 0;
    public int iap_number_screen_app_open = 1;
    public int iap_count_show_discount = 3;
    public long iap_space_time_discount = 0;
    public int iap_discount_type = 0;
    public int iap_count_app_open = 0;
    /** The plan that the sale discounts: 1 monthly, 2 weekly, anything else yearly. */
    public int iap_discount_subscription_type = 0;
    /** Length of the timed sale, in minutes. */
    public long iap_time_discount = 3;
    /** The plans on offer, each as the store lists its product (SkuDetails JSON); none by default. */
    public Map<SubscriptionType, JsonObject> iap_plans;

    /** The store listing of the plan, or null when the config offers none. */
    public SkuDetails plan(SubscriptionType type) {
        // No iap_plans map and a missing type both give null; e.g. plans holding only YEAR make
        // plan(WEEK) null.
        JsonObject json = iap_plans == null ? null : iap_plans.get(type);
        try {
            return json == null ? null : new SkuDetails(json.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
