/*
 * Keeps the install attribution as Gson JSON under app_user_property: BuilderProperty.save writes
 * a property object and getAppUserProperty reads it back.
 */
package com.core.adslib.sdk.iap.segment.model;

import android.content.Context;

import com.core.support.baselib.PrefManager;
import com.google.gson.Gson;

/**
 * The install attribution of the user (organic or the campaign it came from), kept as JSON in the
 * ad library's preferences. A user with no attribution counts as organic with empty campaign and
 * source.
 */
public class AppUserProperty {
    private static final String KEY = "app_user_property";

    public boolean is_organic = true;
    public boolean is_first_launch;
    public String media_source = "";
    public String campaign = "";
    public String campaign_id = "";
    public String af_adset = "";
    public String af_channel = "";
    public String install_time = "";
    public String af_ad = "";
    public String af_sub1 = "";

    public AppUserProperty getAppUserProperty(Context context) {
        String json = PrefManager.getInstance(context).getStringData(KEY, null);
        // When something is stored, the result is a new parsed object, not this; only when nothing
        // is stored does the caller get this instance with its defaults.
        AppUserProperty stored = json == null ? null : new Gson().fromJson(json, AppUserProperty.class);
        return stored != null ? stored : this;
    }

    public static class BuilderProperty {
        private AppUserProperty property;

        public BuilderProperty setAppUserProperty(AppUserProperty property) {
            this.property = property;
            return this;
        }

        /**
         * Call setAppUserProperty first. With no property set, Gson writes the JSON null, which a
         * later read parses to null and so falls back to the defaults.
         */
        public void save(Context context) {
            PrefManager.getInstance(context).storeString(KEY, new Gson().toJson(property));
        }
    }
}
