/*
 * Keeps one preloaded Google Mobile Ads interstitial for an activity and shows it on request once
 * a shared cooldown has passed. init stores the ad unit and starts an asynchronous load; the load
 * callback stores the ad and attaches the full-screen and paid-event listeners held in fields.
 * showAdmobBeforeFAN either shows the stored ad or reports close straight away through the
 * caller's listener. Dismissal records the show time in AppOpenManager, drops the ad and starts
 * the next load. Events from the Lifecycle passed to the constructor update a background flag, and
 * destroy clears the ad.
 */
package com.core.adslib.sdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.core.adslib.sdk.common.track.TrackingLibUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppContext;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.core.adslib.sdk.openbeta.MyTracking;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.appcompat.app.AppCompatActivity;

public class OnePublisherIntertitialAdUtils implements DefaultLifecycleObserver {
    private String TAG = "OnePublisherInterA ";
    private boolean isAppInBackground = false;
    /**
     * Kept after init so that later reloads and revenue tracking use the same ad unit.
     */
    private String ad_id;
    private AppCompatActivity activity;
    private InterstitialAd publisherInterstitialAd;
    /**
     * Replaced on each show call, so the dismissal and failure callbacks report to the most recent
     * caller.
     */
    private OnAdsPopupListenner onAdsListenner;


    /**
     * Lifecycle events come from the Lifecycle passed here, which need not be the activity's own.
     */
    public OnePublisherIntertitialAdUtils(AppCompatActivity activity, Lifecycle lifecycle) {
        this.activity = activity;
        TAG += this.activity.getClass().getSimpleName();
        lifecycle.addObserver(this);
    }

    public void init(String ad_id) {
        this.ad_id = ad_id;
        if (activity == null) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        // Clears the shared showing flag in AppOpenManager before the first load starts.
        AppOpenManager.setIsIntertialAdsShowing(false);
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        if (activity == null) {
            return;
        }
        if (!NetworkUtil.isNetworkConnect(activity)) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        // Until onAdLoaded runs, canShowIntertitialAd is false and any show request closes at
        // once.
        InterstitialAd.load(activity, ad_id, AdsTestUtils.getDefaultAdRequest(activity), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdsTestUtils.logs("InterstitialAd :: onAdLoaded :: " + loadAdError.getMessage());
                // A failed load leaves no ad, and nothing here retries; the next attempt comes
                // from init or from a dismissal.
                publisherInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                AdsTestUtils.logs("InterstitialAd :: onAdLoaded");
                publisherInterstitialAd = interstitialAd;
                // Listeners are attached to each newly loaded ad, since each InterstitialAd object
                // carries its own.
                publisherInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                publisherInterstitialAd.setOnPaidEventListener(onPaidEventListener);
            }
        });
    }

    /**
     * True only when an ad is loaded and the cooldown since the last show has passed.
     */
    public boolean checkAllInAppAvaiable() {
        return canShowIntertitialAd() && isAllowShowAdsInapp();
    }

    /**
     * The listener gets onAdsClose at once when the user has purchased, the cooldown is running or
     * no ad is loaded; otherwise it comes later from the dismissal or show-failure callback. The
     * ad is shown on the activity passed here, not on the field.
     */
    public void showAdmobBeforeFAN(OnAdsPopupListenner onAdsPopupListenner, AppCompatActivity activity) {
        this.onAdsListenner = onAdsPopupListenner;
        if (AdsTestUtils.isInAppPurchase(activity)) {
            onAdsListenner.onAdsClose();
            return;
        }
        if (!isAllowShowAdsInapp()) {
            onAdsListenner.onAdsClose();
            return;
        }
        if (canShowIntertitialAd()) {
            publisherInterstitialAd.show(activity);
        } else {
            onAdsListenner.onAdsClose();
        }
    }

    private boolean canShowIntertitialAd() {
        return publisherInterstitialAd != null;
    }

    private boolean isAllowShowAdsInapp() {
        // Compares milliseconds since the last show with the delay from AdsTestUtils multiplied by
        // 1000; with a delay of 30, more than 30000 ms must have passed, so exactly 30000 ms still
        // blocks.
        return System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds() > AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        onAdCreate();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        onAdDestroy();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        onAdResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        onAdPause();
    }

    private void onAdCreate() {
        AdsTestUtils.logs(TAG, "onAdCreate");
        isAppInBackground = false;
        AppOpenManager.setIsIntertialAdsShowing(false);
    }

    private void onAdDestroy() {
        AdsTestUtils.logs(TAG, "onAdDestroy");
        isAppInBackground = true;
        // After destroy this instance reports no ad until another load completes.
        publisherInterstitialAd = null;
    }

    private void onAdPause() {
        AdsTestUtils.logs(TAG, "onAdPause");
        isAppInBackground = true;
    }

    private void onAdResume() {
        AdsTestUtils.logs(TAG, "onAdResume");
        isAppInBackground = false;
    }

    private final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            TrackingLibUtils.subscribeEvent(activity, "Intertial_Ad_Click");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            AppOpenManager.setIsIntertialAdsShowing(false);
            // isAllowShowAdsInapp measures the cooldown from the time stored here, which
            // AppOpenManager keeps for all instances.
            AppOpenManager.setLastTimeShowAds(System.currentTimeMillis());
            publisherInterstitialAd = null;
            // onAdsClose runs before onPreloadIfNeed, so the caller resumes its flow before it is
            // asked to preload.
            if (onAdsListenner != null) {
                onAdsListenner.onAdsClose();
            }
            if (onAdsListenner != null) {
                onAdsListenner.onPreloadIfNeed();
            }
            // Reloads at once. The dismissed ad is dropped, so nothing is shown until the new one arrives.
            loadInterstitialAd();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A show failure still starts the cooldown and clears the ad, but unlike dismissal it
            // starts no new load.
            AppOpenManager.setLastTimeShowAds(System.currentTimeMillis());
            publisherInterstitialAd = null;
            if (onAdsListenner != null) {
                onAdsListenner.onAdsClose();
            }
        }
    };

    /**
     * Reads response info from whatever ad the field holds when the event arrives, and tracks it
     * under the stored ad_id.
     */
    private final OnPaidEventListener onPaidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            MyTracking.trackRevenueAdmobFirebase(activity, adValue, publisherInterstitialAd.getResponseInfo().getLoadedAdapterResponseInfo(), ad_id, "InterstitialAd");
            MyTracking.trackAdRevenueFacebook(activity,adValue, publisherInterstitialAd.getResponseInfo(), ad_id,"InterstitialAd");
            MyTracking.trackAdRevenueAdmobAppsFlyer(activity, adValue, ad_id, "InterstitialAd");
        }
    };
}
