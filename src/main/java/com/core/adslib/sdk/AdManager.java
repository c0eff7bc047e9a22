/*
 * Gates and drives one activity's banner, native and interstitial ads, using per-slot flags from
 * AdsTestUtils.getFlagAds and an in-app purchase check. Call the init methods first. Banner and
 * native inits load straight into the given views. Popup inits record the configured popup type
 * and prepare a shared interstitial helper. The show methods later read that stored type and
 * helper, so they must follow a matching init call. Every show path either hands the listener to
 * the helper or calls onAdsClose, so the caller can continue.
 */
package com.core.adslib.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppContext;
import com.core.adslib.sdk.openbeta.AppOpenManager;

import androidx.appcompat.app.AppCompatActivity;

public class AdManager {
    private AppCompatActivity mActivity;
    private Lifecycle mLifecycle;
    /**
     * Shared by both popup flows. Whichever of initPopupInApp or initPopupInAppExit runs last
     * replaces it, and both show methods use that same instance.
     */
    private OnePublisherIntertitialAdUtils onePublisherIntertitialAdUtils;// Pop In App detail
    private OnePublisherBannerAdUtils onePublisherBannerInlineAdUtils;
    /**
     * Flag values are read during the popup init calls from indexes 8 and 9. They stay 0 until
     * then, so a show call made before its init falls into the default case and just closes.
     */
    private int popupType, popupTypeExit;


    public AdManager(AppCompatActivity mActivity, Lifecycle mLifecycle) {
        this.mActivity = mActivity;
        this.mLifecycle = mLifecycle;
        // Called once per manager, before any of the methods below read ad settings.
        AdsTestUtils.checkTimeResetIfNeed(mActivity);
    }


    public void initBannerHome(ViewGroup frBanner) {
        if (mActivity == null) {
            return;
        }
        // A purchaser gets no banner. Unlike the flag check below, the container keeps its current
        // visibility here.
        if (AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        // Index 0 of the flag array controls both home banner calls. Any value other than 1 hides
        // the container.
        if (AdsTestUtils.getFlagAds(mActivity)[0] != 1) {
            frBanner.setVisibility(View.GONE);
            return;
        }
        OnePublisherBannerAdUtils onePublisherBannerAdUtils = new OnePublisherBannerAdUtils(mActivity);
        onePublisherBannerAdUtils.initBannerAdaptive(frBanner, AdsTestUtils.getBannerHomeAds(mActivity)[0], false);
    }

    public void initBannerInline() {
        if (mActivity == null) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        if (AdsTestUtils.getFlagAds(mActivity)[0] != 1) {
            return;
        }
        // Kept in a field, unlike the other banners, so the inline banner helper lives as long as
        // this manager.
        onePublisherBannerInlineAdUtils = new OnePublisherBannerAdUtils(mActivity);

        onePublisherBannerInlineAdUtils.initBannerInline(AdsTestUtils.getBannerHomeAds(mActivity)[0]);
    }

    public void initBannerOther(ViewGroup frBanner) {
        if (mActivity == null) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        // Index 1 gates this banner. When it is disabled, the container is left as it is.
        if (AdsTestUtils.getFlagAds(mActivity)[1] != 1) {
            return;
        }
        OnePublisherBannerAdUtils onePublisherBannerAdUtils = new OnePublisherBannerAdUtils(mActivity);
        onePublisherBannerAdUtils.initBannerAdaptive(frBanner, AdsTestUtils.getBannerOtherAds(mActivity)[0], false);
    }

    public void initNativeLanguage(FrameLayout frNative, int layoutNative) {
        if (mActivity == null) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        // Index 6 gates the native ad. When it is disabled, the frame is removed from layout with
        // GONE.
        if (AdsTestUtils.getFlagAds(mActivity)[6] != 1) {
            frNative.setVisibility(View.GONE);
            return;
        }
        new OnePublisherNativeAdFirstUtils().initNativeAd(mActivity, frNative, layoutNative);
    }

    public void initPopupInApp() {
        if (mActivity == null) {
            return;
        }
        // Stored for showPopupInAppDetail, and only 1 and 3 load an interstitial. No purchase
        // check stops this load; the show method checks for a purchase instead.
        popupType = AdsTestUtils.getFlagAds(mActivity)[8];
        if (popupType != 1 && popupType != 3) {
            return;
        }
        onePublisherIntertitialAdUtils = new OnePublisherIntertitialAdUtils(mActivity, mLifecycle);
        onePublisherIntertitialAdUtils.init(AdsTestUtils.getPopInAppAds(mActivity)[0]);
        AdsTestUtils.isInAppPurchase(mActivity);
    }

    public void initPopupInAppExit() {
        if (mActivity == null) {
            return;
        }
        // Index 9 gates the exit popup in the same way as index 8. Here, unlike the in-app popup,
        // a purchase stops the load.
        popupTypeExit = AdsTestUtils.getFlagAds(mActivity)[9];
        if (popupTypeExit != 1 && popupTypeExit != 3) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(mActivity)) return;

        onePublisherIntertitialAdUtils = new OnePublisherIntertitialAdUtils(mActivity, mLifecycle);
        onePublisherIntertitialAdUtils.init(AdsTestUtils.getPopInAppExitAds(mActivity)[0]);
    }

    public void showPopupInAppDetail(boolean isShowAdWithCount, boolean isShowAdWithDelay, OnAdsPopupListenner onAdsPopupListenner) {
        // A null activity or a purchase closes at once, so the caller's continuation still runs.
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            onAdsPopupListenner.onAdsClose();
            return;
        }
        AdsTestUtils.logs("AdManager", "popupType :: " + popupType);
        // Both the count flag and the delay flag must be true. Otherwise the last line closes
        // without an ad.
        if (isShowAdWithDelay && isShowAdWithCount) {
            if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
                onAdsPopupListenner.onAdsClose();
                return;
            }
            switch (popupType) {
                case 1:
                case 3:
                    break;
                default:
                    onAdsPopupListenner.onAdsClose();
                    return;
            }
            // Null when no popup init has run, or when each one returned early on its flag.
            if (onePublisherIntertitialAdUtils == null) {
                onAdsPopupListenner.onAdsClose();
                return;
            }
            // From here the helper owns the listener and is the one to call it.
            onePublisherIntertitialAdUtils.showAdmobBeforeFAN(onAdsPopupListenner, mActivity);
            return;
        }
        onAdsPopupListenner.onAdsClose();
    }

    public void showPopupInAppExit(boolean isShowAdWithCount, boolean isShowAdWithDelay, OnAdsPopupListenner onAdsPopupListenner) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            onAdsPopupListenner.onAdsClose();
            return;
        }
        if (isShowAdWithDelay && isShowAdWithCount) {
            if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
                onAdsPopupListenner.onAdsClose();
                return;
            }
            AdsTestUtils.logs("AdManager", "showPopupInAppExit :: " + popupTypeExit);
            switch (popupTypeExit) {
                case 1:
                case 3:
                    break;
                default:
                    onAdsPopupListenner.onAdsClose();
                    return;
            }

            if (onePublisherIntertitialAdUtils == null) {
                onAdsPopupListenner.onAdsClose();
                return;
            }
            onePublisherIntertitialAdUtils.showAdmobBeforeFAN(onAdsPopupListenner, mActivity);
            return;
        }
        onAdsPopupListenner.onAdsClose();
    }

    public void showPopupInappWithTypeCameraBack(OnAdsPopupListenner onAdsPopupListenner) {
        AdsTestUtils.logs("showPopupInappWithTypeCameraBack");
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            onAdsPopupListenner.onAdsClose();
            return;
        }
        // A zero interval closes without an ad. This also keeps the modulo below from dividing by
        // zero.
        if (AdsTestUtils.getCount_preview_camera(mActivity) == 0) {
            onAdsPopupListenner.onAdsClose();
            return;
        }
        // Example with an interval of 3: at countSaveCamera 1, 1 % 3 is 1, so the counter goes to
        // 2 and the call closes; at 0 or 3 the remainder is 0 and the exit popup is tried. The
        // delay flag holds once adstime_delay seconds, times 1000 into milliseconds, have passed
        // since AppOpenManager's last shown ad.
        boolean isShowAdWithCount = ConstantAds.countSaveCamera % AdsTestUtils.getCount_preview_camera(mActivity) == 0;
        boolean isShowAdWithDelay = System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds() >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;
        AdsTestUtils.logs("showPopupInappWithTypeCameraBack :: isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);
        // The counter only advances on calls that skip the ad.
        if (!isShowAdWithCount) {
            ConstantAds.countSaveCamera++;
            onAdsPopupListenner.onAdsClose();
            return;
        }
        // Goes through the exit popup, so it uses popupTypeExit and whichever helper was
        // initialised last.
        showPopupInAppExit(isShowAdWithCount, isShowAdWithDelay, onAdsPopupListenner);
    }

    public void showPopupInappWithTypeDetail(OnAdsPopupListenner onAdsPopupListenner) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            onAdsPopupListenner.onAdsClose();
            return;
        }
        // A zero discard interval closes here, before the modulo below could divide by zero.
        if (AdsTestUtils.getCount_discard(mActivity) == 0) {
            onAdsPopupListenner.onAdsClose();
            return;
        }
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            onAdsPopupListenner.onAdsClose();
            return;
        }
        AdsTestUtils.logs("AdManager", "countDiscard:: " + ConstantAds.countDiscard);

        // Same count and delay test as the camera path, using countDiscard and the discard
        // interval.
        boolean isShowAdWithCount = ConstantAds.countDiscard % AdsTestUtils.getCount_discard(mActivity) == 0;
        boolean isShowAdWithDelay = System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds() >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;
        AdsTestUtils.logs("AdManager", "isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);
        if (!isShowAdWithCount) {
            ConstantAds.countDiscard++;
            onAdsPopupListenner.onAdsClose();

            return;
        }
        // Past the count test, only a countDiscard of 0 reaches the popup. For example, count 0
        // gives 0 % n of 0, passes both checks and goes on to show.
        if (ConstantAds.countDiscard >= 1) {
            onAdsPopupListenner.onAdsClose();
            return;
        }
        // A false delay flag is handled inside showPopupInAppDetail, which then just closes.
        showPopupInAppDetail(isShowAdWithCount, isShowAdWithDelay, onAdsPopupListenner);

    }
}
