/*
 * Static pass-through over AppOpenManager and OnePublisherNativeAdFirstUtils: each method reads or
 * writes their static state directly, with no locking or copying, so every caller sees the same
 * fields.
 */
package com.core.adslib.sdk.openbeta;

import com.core.adslib.sdk.OnePublisherNativeAdFirstUtils;

/**
 * Read and write access to the process-wide state of full-screen ads that AppOpenManager keeps:
 * whether an app-open ad is on screen and when the last ad was shown, and whether the user has
 * clicked a native ad.
 */
public final class AppOpenConfig {
    private AppOpenConfig() {
    }

    public static boolean isAppOpenShowing() {
        return AppOpenManager.isAppOpenShowed;
    }

    public static void setIsAppOpenShowed(boolean showed) {
        AppOpenManager.isAppOpenShowed = showed;
    }

    /** True while an app-open or interstitial ad covers the screen. */
    public static boolean isAdShowing() {
        // Either flag is enough; e.g. a showing interstitial makes this true while
        // isAppOpenShowing stays false.
        return AppOpenManager.isAppOpenShowed || AppOpenManager.isInterstitialAdsShowing();
    }

    public static long getLastTimeShowAds() {
        return AppOpenManager.getLastTimeShowAds();
    }

    public static void setLastTimeShowAds(long time) {
        AppOpenManager.setLastTimeShowAds(time);
    }

    public static boolean isIsAdNativeClick() {
        return OnePublisherNativeAdFirstUtils.isClickAdsNative;
    }
}
