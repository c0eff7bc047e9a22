// Stand-in for the ad vendor's support library (not served): the remote ad settings, read from the
// stored remote config with the library's defaults, and the purchase flag. Its config server
// can't be reached, so a fetch reports an error.
package com.core.support.baselib;

import android.content.Context;

/**
 * Reads ad settings from the config that PrefManager stored. Each number falls back to its
 * built-in default when the config cannot be parsed or lacks the key, and each ad id list falls
 * back to one empty id. The purchase flag is kept in PrefManager's preferences as 0 or 1. The
 * placement flags are 14 ints, all 0 without a stored array.
 */
public final class LoggerSync {
    private static final String[] NO_ADS = {""};

    private LoggerSync() {}

    /** Prepares the library for use with this context. */
    public static void e(Context context) {
        PrefManager.getInstance(context);
    }

    /** Fetches the remote config; there is no server to answer. */
    public static void f(Context context, ls listener) {
        listener.onErrorMessage();
    }

    public static boolean getInAppPurchase(Context context) {
        return PrefManager.getInstance(context).getIntData("in_app_purchase", 0) == 1;
    }

    public static void setInAppPurchase(Context context, boolean purchased) {
        PrefManager.getInstance(context).storeInt("in_app_purchase", purchased ? 1 : 0);
    }

    private static int i(Context context, String key, int def) {
        RemoteConfig config = PrefManager.getInstance(context).getUapps();
        return config == null ? def : config.json.optInt(key, def);
    }

    private static String[] ids(Context context, String key) {
        RemoteConfig config = PrefManager.getInstance(context).getUapps();
        String[] ids = config == null ? null : config.strings(key);
        return ids == null || ids.length == 0 ? NO_ADS : ids;
    }

    public static long getAdssplash_delay(Context c) { return i(c, "adssplash_delay", 700); }
    public static long getAdsshow_delay(Context c) { return i(c, "adsshow_delay", 3000); }
    public static int getAdstime_delay(Context c) { return i(c, "adstime_delay", 15); }
    public static int getTimedelay_app_open_ads(Context c) { return i(c, "timedelay_app_open_ads", 240); }
    public static int getTimedelay_appopen_resume(Context c) { return i(c, "timedelay_appopen_resume", 5); }
    public static int getCheck_appopen_resume(Context c) { return i(c, "check_appopen_resume", 1); }
    public static int getCount_editor(Context c) { return i(c, "count_editor", 1); }
    public static int getCount_discard(Context c) { return i(c, "count_discard", 1); }
    public static int getCount_preview_back(Context c) { return i(c, "count_preview_back", 2); }
    public static int getCount_preview_camera(Context c) { return i(c, "count_preview_camera", 1); }
    public static int getIsNormalPopinapp(Context c) { return i(c, "is_normal_popinapp", 0); }
    public static boolean getIs_show_exit_ads(Context c) { return i(c, "is_show_exit_ads", 1) == 1; }
    public static boolean getIsforceupdate(Context c) { return i(c, "isforceupdate", 0) == 1; }
    public static boolean getIs_show_ui_update(Context c) { return i(c, "is_show_ui_update", 0) == 1; }
    public static int getIs_showfirst_openbeta(Context c) { return i(c, "is_showfirst_openbeta", 0); }
    public static boolean getIs_show_exit_dlg(Context c) { return i(c, "is_show_exit_dlg", 1) == 1; }
    public static int getShowFullOpenType(Context c) { return i(c, "show_full_open_type", 3); }
    public static long getTime_reload_api(Context c) { return i(c, "time_reload_api", 10); }
    public static long getTimedelay_firebase(Context c) { return i(c, "timedelay_firebase", 3000); }
    public static long getTimedelay_myserver(Context c) { return i(c, "timedelay_myserver", 2000); }
    public static long getTime_reset_click_ads(Context c) { return i(c, "time_reset_click_ads", 10); }
    public static int getCount_click_ads(Context c) { return i(c, "count_click_ads", 5); }
    public static long getTimedelay_openbeta(Context c) { return i(c, "timedelay_openbeta", 100); }

    public static String getTime_server_current(Context c) {
        RemoteConfig config = PrefManager.getInstance(c).getUapps();
        return config == null ? "20200101" : config.json.optString("time_server_current", "20200101");
    }

    /** One on/off flag per ad placement, all off when no config was stored. */
    public static int[] getFlag_ads_10(Context c) {
        int[] flags = new int[14];
        RemoteConfig config = PrefManager.getInstance(c).getUapps();
        if (config != null && config.json.optJSONArray("flag_ads_10") != null) {
            for (int k = 0; k < flags.length; k++) flags[k] = config.json.optJSONArray("flag_ads_10").optInt(k);
        }
        return flags;
    }

    public static String[] getAdmob_banner_home0(Context c) { return ids(c, "admob_banner_home0"); }
    public static String[] getadmob_banner_other1(Context c) { return ids(c, "admob_banner_other1"); }
    public static String[] getAdmob_banner_exit2(Context c) { return ids(c, "admob_banner_exit2"); }
    public static String[] getAdmob_native_tophome3(Context c) { return ids(c, "admob_native_tophome3"); }
    public static String[] getAdmob_native_bottomhome4(Context c) { return ids(c, "admob_native_bottomhome4"); }
    public static String[] getAdmob_native_setting5(Context c) { return ids(c, "admob_native_setting5"); }
    public static String[] getAdmob_native_other6(Context c) { return ids(c, "admob_native_other6"); }
    public static String[] getAdmob_popup_openapp7(Context c) { return ids(c, "admob_popup_openapp7"); }
    public static String[] getAdmob_popup_inapp8(Context c) { return ids(c, "admob_popup_inapp8"); }
    public static String[] getAdmob_popup_exit9(Context c) { return ids(c, "admob_popup_exit9"); }
    public static String[] getAdmob_reward10(Context c) { return ids(c, "admob_reward10"); }
    public static String[] getAdmob_popup_detail11(Context c) { return ids(c, "admob_popup_detail11"); }
    public static String[] getAdmobAppOpenBeta(Context c) { return ids(c, "admob_app_open_beta"); }
}
