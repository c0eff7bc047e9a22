/*
 * Loads and shows a rewarded ad for one activity and reports the outcome through a
 * RewardedVideoListener. init preloads an ad when none is held; loadAndShowNow shows a held ad at
 * once, or starts a load and polls on the main thread every 500 ms until the load callback sets
 * finishLoadAds or 60 ticks pass, then shows the ad or reports failure. The held ad, the coins
 * earned and the listener are shared by the load, show and poll callbacks: the ad is cleared after
 * dismissal or a failed show, so each ad is shown once. The constructor registers with the
 * lifecycle, and onDestroy stops the poll and drops the ad.
 */
package com.core.adslib.sdk;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.core.adslib.sdk.common.track.TrackingLibUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.core.adslib.sdk.openbeta.MyTracking;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.rx.scheduling.IntervalObservable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

public class OneRewardAdsUtils implements DefaultLifecycleObserver {
    private final Activity activity;
    private RewardedAd mRewardedVideoAdPreLoad;

    /**
     * Set to false when a load starts from loadAndShowNow and to true when the load callback
     * finishes, success or failure; the poll reads it.
     */
    private boolean finishLoadAds;

    /**
     * Subscription of the current poll; disposed when the poll decides, when loadAndShowNow is
     * called again, or on destroy.
     */
    private Disposable openAppDisposable;

    private String TAG = "OneRewardAdsUtils ";

    /**
     * Reward amount earned during the current show; 0 means no reward, and it is reset to 0 each
     * time an ad loads.
     */
    private int coins = 0;

    /**
     * Cleared after every failure notice and after the purchase unlock, but not after a dismissal.
     */
    public RewardedVideoListener onAdsListenner;

    /**
     * Registering here is what makes onDestroy run; the tag gets the activity's simple name
     * appended, for example "OneRewardAdsUtils MainActivity".
     */
    public OneRewardAdsUtils(Activity activity, Lifecycle owner) {
        this.activity = activity;
        TAG = TAG + activity.getClass().getSimpleName();
        owner.addObserver(this);
    }

    /**
     * Attached only in showAd, so the held ad it reads response info from is the one being shown.
     */
    private final OnPaidEventListener onPaidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(AdValue adValue) {
            String rewardAdsId = AdsTestUtils.getRewardAdsId(activity);
            MyTracking.trackRevenueAdmobFirebase(activity, adValue,
                    mRewardedVideoAdPreLoad.getResponseInfo().getLoadedAdapterResponseInfo(),
                    rewardAdsId, "RewardAd");
            MyTracking.trackAdRevenueFacebook(activity, adValue, mRewardedVideoAdPreLoad.getResponseInfo(),
                    rewardAdsId, "RewardAd");
            MyTracking.trackAdRevenueAdmobAppsFlyer(activity, adValue, rewardAdsId, "RewardAd");
        }
    };

    /**
     * For example, a reward of amount 10 sets coins to 10, and the dismissal callback then calls
     * onUnlockFeatures.
     */
    private final OnUserEarnedRewardListener onUserEarnedRewardListener = item -> {
        coins = item.getAmount();
        AdsTestUtils.logs("RewardAd :: onUserEarnedReward :: " + coins);
    };

    private final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            AdsTestUtils.logs("RewardAd :: onAdsListenner :: " + onAdsListenner);
            // Closing the ad before a reward leaves coins at 0, so the listener is asked to retry
            // instead of unlocking.
            if (coins == 0) {
                if (onAdsListenner != null) {
                    onAdsListenner.onRetryVideoReward();
                }
            } else {
                if (onAdsListenner != null) {
                    onAdsListenner.onUnlockFeatures();
                }
            }
            // Dropping the shown ad makes the next loadAndShowNow load a new one; the listener is
            // kept.
            mRewardedVideoAdPreLoad = null;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // The listener is told once, and the ad that failed is not shown again.
            if (onAdsListenner != null) {
                onAdsListenner.onRewardedVideoAdLoadedFail();
                onAdsListenner = null;
            }
            mRewardedVideoAdPreLoad = null;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            TrackingLibUtils.subscribeEvent(activity, "Reward_Ad_Click");
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            // Both the impression and the show record the current time with AppOpenManager.
            AppOpenManager.setLastTimeShowAds(System.currentTimeMillis());
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            AppOpenManager.setLastTimeShowAds(System.currentTimeMillis());
        }
    };

    /**
     * A failed load sets finishLoadAds so that a running poll ends on its next tick; when init
     * preloads with no listener set, the failure is silent.
     */
    private void loadAds() {
        RewardedAd.load(activity, AdsTestUtils.getRewardAdsId(activity), AdsTestUtils.getDefaultAdRequest(activity), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                finishLoadAds = true;
                if (onAdsListenner != null) {
                    onAdsListenner.onRewardedVideoAdLoadedFail();
                    onAdsListenner = null;
                }
                mRewardedVideoAdPreLoad = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                mRewardedVideoAdPreLoad = rewardedAd;
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .build();
                mRewardedVideoAdPreLoad.setServerSideVerificationOptions(options);
                finishLoadAds = true;
                // Resets coins so the new ad starts with no reward earned.
                coins = 0;
            }
        });
    }

    private void onAdDestroy() {
        if (openAppDisposable != null && !openAppDisposable.isDisposed()) {
            openAppDisposable.dispose();
        }
        mRewardedVideoAdPreLoad = null;
    }

    /**
     * Requires a held ad; callers check for null first. The callbacks are attached before show so
     * that no event is missed.
     */
    private void showAd() {
        mRewardedVideoAdPreLoad.setFullScreenContentCallback(fullScreenContentCallback);
        mRewardedVideoAdPreLoad.setOnPaidEventListener(onPaidEventListener);
        mRewardedVideoAdPreLoad.show(activity, onUserEarnedRewardListener);
    }

    /**
     * Does nothing without an activity, after a purchase, offline, or when an ad is already held.
     */
    public void init() {
        if (activity == null) {
            return;
        }

        if (AdsTestUtils.isInAppPurchase(activity)) {
            return;
        }

        if (!NetworkUtil.isNetworkConnect(activity)) {
            return;
        }

        if (mRewardedVideoAdPreLoad != null) {
            return;
        }

        loadAds();
    }

    /**
     * A purchase unlocks at once and offline fails at once; both clear the listener so it hears
     * one result only.
     */
    public void loadAndShowNow(RewardedVideoListener rewardedVideoListener) {
        onAdsListenner = rewardedVideoListener;
        if (AdsTestUtils.isInAppPurchase(activity)) {
            onAdsListenner.onUnlockFeatures();
            onAdsListenner = null;
            return;
        }

        if (activity == null || !NetworkUtil.isNetworkConnect(activity)) {
            onAdsListenner.onRewardedVideoAdLoadedFail();
            onAdsListenner = null;
            return;
        }

        // A poll that an earlier call left waiting stops; this call's listener has replaced its one.
        if (openAppDisposable != null) {
            openAppDisposable.dispose();
        }
        if (mRewardedVideoAdPreLoad != null) {
            showAd();
        } else {
            // Cleared before loading so that a value left over from an earlier load cannot end the
            // new poll early.
            finishLoadAds = false;
            loadAds();
            long delay = 0;
            long period = 500;
            final TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = AndroidSchedulers.mainThread();
            if (scheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            Objects.requireNonNull(unit, "unit is null");
            // Polls every 500 ms until the ad has loaded or 60 ticks have passed
            new IntervalObservable(Math.max(0, delay), Math.max(0, period), unit, scheduler)
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            openAppDisposable = disposable;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Ticks count from 0 with no delay, so tick 60 arrives about 30
                            // seconds after the start. If the ad is ready but the app is in the
                            // background, failure is reported and the loaded ad is kept for the
                            // next call.
                            if (finishLoadAds || aLong.intValue() == 60) {
                                if (mRewardedVideoAdPreLoad != null && !AppOpenManager.isAppIsInBackground()) {
                                    showAd();
                                } else {
                                    if (onAdsListenner != null) {
                                        onAdsListenner.onRewardedVideoAdLoadedFail();
                                        onAdsListenner = null;
                                    }
                                }
                                // Stopping here ensures each poll either shows the ad or reports
                                // failure exactly once.
                                openAppDisposable.dispose();
                            }
                        }
                    });

        }
    }

    /**
     * Stops any running poll and drops the held ad when the owner is destroyed.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        onAdDestroy();
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

}
