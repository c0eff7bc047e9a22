/*
 * Process-wide mutable counters, flags and two cached native ad views, shared by the ad code
 * through static fields. destroyAds clears the caches, the discard counter and the open-app and
 * entitlement flags, then calls resetAllCount to clear the other counters.
 */
package com.core.adslib.sdk;

import android.view.View;

import com.core.adslib.sdk.openbeta.AppOpenManager;

public class ConstantAds {
    public static int countDetail = 0;
    /**
     * resetAllCount leaves this one alone; destroyAds resets it separately.
     */
    public static int countDiscard = 0;
    public static int countPreviewPhoto = 0;
    public static int countSaveCamera = 0;
    public static int countEditor = 0;
    public static int countRadar = 0;
    public static int countSearch = 0;
    public static boolean checkEntitlements = false;
    public static View NATIVE_CACHE_2;
    public static View NATIVE_CACHE_1;


    public static void destroyAds() {
        NATIVE_CACHE_1 = null;
        NATIVE_CACHE_2 = null;
        countDiscard = 0;
        AppOpenManager.isOpenMainActity = false;
        ConstantAds.checkEntitlements = false;
        ConstantAds.resetAllCount();
    }

    public static void resetAllCount(){
        countPreviewPhoto = 0;
        countSaveCamera = 0;
        countEditor = 0;
        countRadar = 0;
        countSearch = 0;
        countDetail = 0;

    }

}
