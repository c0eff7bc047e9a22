/*
 * Snapshot of the user's purchase-screen history: getAppUserInfo overwrites this instance's fields
 * from preferences and returns it, so each call reads fresh values.
 */
package com.core.adslib.sdk.iap.segment.model;

import android.content.Context;

import com.core.support.baselib.PrefManager;

/**
 * The user's history with the purchase screens, kept in the ad library's preferences.
 */
public class AppUserInfo {
    public int appOpenCount;
    public boolean isShowOnboarding;
    public long iapLastTimeShow;
    public long iapLastTimeDiscountShow;
    public int iapDiscountViewCount;

    public AppUserInfo getAppUserInfo(Context context) {
        PrefManager prefs = PrefManager.getInstance(context);
        appOpenCount = prefs.getIntData("User_First_Open", 0);
        // The flag is stored as an int and is true only for 1; a missing key reads as 1.
        isShowOnboarding = prefs.getIntData("iap_show_onboarding", 1) == 1;
        iapLastTimeShow = prefs.getLongData("iap_last_time_show", 0);
        iapLastTimeDiscountShow = prefs.getLongData("iap_last_time_discount_show", 0);
        iapDiscountViewCount = prefs.getIntData("iap_discount_view_count", 0);
        return this;
    }
}
