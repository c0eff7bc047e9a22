/*
 * Decides when to load and show a full-screen app open ad from the Google Mobile Ads SDK, driven
 * by the process and activity lifecycle callbacks registered in the constructor. Activity
 * callbacks keep currentActivity on the app's own foreground screen. Process onStart either starts
 * a config refresh (splash screen) or tries a resume ad through showAdIfAvailable. On the splash
 * screen, setProgressBarView starts an RxJava tick countdown whose ticks update a progress
 * listener and, through handlerLoadOpenApp, trigger one load-or-show attempt per countdown. The
 * shared full-screen callback clears the cached ad, records the show time, reloads and notifies
 * the listener, while many flags are static and so shared with other classes.
 */
package com.core.adslib.sdk.openbeta;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import shared.ValueFormatter;

import io.reactivex.rxjava3.exceptions.Exceptions;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import app.rx.scheduling.IntervalRangeObservable;
import app.rx.scheduling.ObserveOnQueueSubscriber;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import app.scheduler.SchedulerRegistry;

import com.core.adslib.sdk.common.track.TrackingLibUtils;
import com.core.support.baselib.LoggerSync;
import com.core.support.baselib.ls;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Each constructed instance registers itself for both application activity callbacks and process
 * lifecycle events, so every instance receives every event, while the static fields below are
 * shared by all instances.
 */
public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {


    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Incremented in onAdShowedFullScreenContent and reset to 0 by clearDataBeforeInitSplash;
     * while it is 0 the cool-down check lets an ad through regardless of time.
     */
    private static int countAppOpenShowed = 0;
    private static boolean isIntertialAdsShowing = false;
    public static boolean isAppHasBeenTakenToBackground = false;
    public static boolean isAppOpenShowed = false;
    /**
     * Set to the current time on both impression and dismissal; the show methods read the
     * cool-down start through AppOpenConfig.getLastTimeShowAds instead.
     */
    public static long lastTimeShowAds = 0;
    /**
     * Stamped at the start of scheduleLoadConfig, before its activity null check, so even an
     * attempt skipped for lack of an activity restarts the refresh window.
     */
    private static long lastTimeRefreshAPI = 0;
    /**
     * Starts true, is set back to true on a load or a splash reset, and becomes false only after a
     * failed load.
     */
    private static boolean isAppOpenLoaded = true;
    /**
     * Limits config loading on the splash screen to the first process start after a reset; onStart
     * clears it after scheduling.
     */
    private static boolean isFirstOpenSplash = true;

    public static boolean isIntertialSplashShowing = false;
    public static boolean isOpenMainActity = false;
    private final Application myApplication;
    /**
     * Cached loaded ad; null until onAdLoaded, and nulled again on dismissal or failure to show,
     * which isAdCacheAvailable reads as no ad.
     */
    private AppOpenAd splashAdOpen = null;
    /**
     * Epoch milliseconds of the last successful load, compared against the configured freshness
     * window in wasLoadTimeLessThanNMinutesAgo.
     */
    private long loadTime = 0;
    /**
     * Prevents overlapping loads; set before AppOpenAd.load and cleared by either load callback or
     * by clearLoadingAd.
     */
    private boolean isLoadingAd = false;
    /**
     * Latch that lets handlerLoadOpenApp run checkAndShowOpenBeta only once until resumeAppOpen or
     * onDestroy clears it.
     */
    private boolean isHandlerAdsOpen = false;
    public boolean checkShowInterWhenAppOpenFail = false;
    /**
     * Stays false until the first countdown tick, so a config success that arrives before any tick
     * is ignored by handlerLoadOpenApp and the tick performs the attempt instead.
     */
    private boolean isCanShowOpenBeta = false;
    /**
     * The foreground activity that ads are shown on; updated only while no app open ad is showing,
     * so it never points at the ad's own activity.
     */
    private Activity currentActivity;
    private Class mainActivitySkip;
    private static volatile int typeLoadApi = 0;
    /**
     * Activity passed to the most recent loadAd, reused to reload after dismissal or failure and
     * for the purchase checks in the dismiss callback.
     */
    private Activity mContext;
    private String mAppOpenIdLoadedCurrent = "";
    private final List<Class> listActivityNotShowAds;
    private Class splashActivityStart;
    //Count down delay show appopen in splash
    private Disposable disposableCountDown;
    /**
     * Splash countdown length in seconds, clamped to 3..15 by setProgressBarView; it stays 0 until
     * that method runs, which makes the tick period 0.
     */
    private int TIME_DELAY_SPLASH;
    /**
     * Last tick value received, so a later resumeAppOpen restarts the countdown from where it
     * stopped instead of from 0.
     */
    private int progressStart = 0;
    private MySplashProgressListenner mProgressListener;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.listActivityNotShowAds = new ArrayList<>();
        splashActivityStart = null;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Registering with ProcessLifecycleOwner makes onStart/onStop below fire when the whole
        // app enters or leaves the foreground, not per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    public static void clearAllAds() {
        setIsIntertialAdsShowing(false);
    }

    /**
     * Resets the per-launch state so the next splash screen loads config again and the first ad
     * skips the cool-down.
     */
    public static void clearDataBeforeInitSplash() {
        isOpenMainActity = false;
        isFirstOpenSplash = true;
        setCountAppOpenShowed(0);
        isAppOpenLoaded = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public static void logWaitingForUserReturn() {
        AdsTestUtils.logs("Empty because the user will go back to the activity that shows the ad");
    }

    /**
     * Returns false on every path; only the side effect of trying to show the splash ad matters,
     * and it is skipped for purchasers or when showing is disabled.
     */
    private boolean checkAndShowOpenBeta() {
        if (AdsTestUtils.isInAppPurchase(AppContext.get().getContext())) {
            return false;
        }
        if (!AdsTestUtils.getAllCaseShowOpenBeta()) {
            return false;
        }
        if (currentActivity != null) {
            showAdIfSplash_AppOpenAndInterOpen();
        }
        return false;
    }

    /**
     * The parameter hides the static field of the same name. Callers pass AppOpenConfig's value,
     * which is this class's lastTimeShowAds.
     */
    private boolean checkTimeShowAppOpenAvailable(long lastTimeShowAds) {
        //check last Time Show App Open
        int mA = AppOpenManager.getCountAppOpenShowed();
        // With no ad shown since the last reset the cool-down is skipped entirely.
        if (mA <= 0) {
            return true;
        }
        long currentMiliseconds = System.currentTimeMillis();

        // The configured delay is in seconds; for example 30 gives 30000 ms, so an ad last shown
        // 10000 ms ago is refused and one shown 31000 ms ago is allowed.
        long timeMiliseconds = AdsTestUtils.getTimedelay_appopen_resume(AppContext.get().getContext()) * 1000L;
        if (currentMiliseconds - lastTimeShowAds < timeMiliseconds) {
            return false;
        }
        return true;

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdsTestUtils.logs("AppOpenManager", "onActivityDestroyed " + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String className = activity.getLocalClassName();
        AdsTestUtils.logs("AppOpenManager", "onActivityPaused " + className);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // While an app open ad is showing, the resumed activity is only logged and not recorded,
        // keeping currentActivity on the screen beneath the ad.
        if (AppOpenConfig.isAppOpenShowing()) {
            String className = activity.getLocalClassName();
            AdsTestUtils.logs("AppOpenManager", "onActivityResumed " + className);
            return;
        }
        String className = activity.getLocalClassName();
        AdsTestUtils.logs("AppOpenManager", "onActivityResumed " + className);

        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        AdsTestUtils.logs("AppOpenManager", "onActivitySaveInstanceState " + activity.getLocalClassName());
    }


    @Override
    public void onActivityStarted(Activity activity) {
        AdsTestUtils.logs(">> onActivityStarted: " + activity);

        // An ad activity is started when an ad is showing, which could be AdActivity class from Google
        // SDK or another activity class implemented by a third party mediation partner. Updating the
        // currentActivity only when an ad is not showing will ensure it is not an ad activity, but
        // rather one that shows the ad.
        if (!AppOpenConfig.isAppOpenShowing()) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        AdsTestUtils.logs("AppOpenManager", "onActivityStopped " + activity.getLocalClassName());
    }



    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Clearing the latch and the splash state, stopping the countdown and dropping the
        // interstitial flag return everything to the state a fresh splash expects.
        isHandlerAdsOpen = false;
        AppOpenManager.clearDataBeforeInitSplash();
        this.stopCountDown();
        AppOpenManager.clearAllAds();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        AdsTestUtils.logs("AppOpenManager", "onMoveToBackground: Pause true");
        // Marks the app as backgrounded, which makes both show methods refuse to show.
        isAppHasBeenTakenToBackground = true;
    }


    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        AdsTestUtils.logs("AppOpenManager", "onMoveToBackground: Resume false");
        isAppHasBeenTakenToBackground = false;
    }

    /**
     * Runs each time the app returns to the foreground; on the splash screen it only resets the
     * cool-down and loads config once, elsewhere it may refresh config and try a resume ad.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        isAppHasBeenTakenToBackground = false;
        if (this.isSplashActivityName()) {
            //reset time show
            AppOpenConfig.setLastTimeShowAds(0);
            if (isFirstOpenSplash) {
                scheduleLoadConfig();
                isFirstOpenSplash = false;
            }
        } else {
            // Config refresh is independent of the purchase and exclusion checks below, so it also
            // runs for purchasers and excluded screens.
            if (isAllowRefreshConfig()) {
                scheduleLoadConfig();
            }
            if (AdsTestUtils.isInAppPurchase(AppContext.get().getContext())) {
                return;
            }
            if (this.isActivityNotShowAds()) {
                AdsTestUtils.logs("AppOpenManager", "onStart != Splash, beta not show");
                return;
            }
            if (AdsTestUtils.getAllCaseShowOpenBeta()) {
                // Mode 1 shows the resume ad on any non-excluded screen, but never on top of a
                // showing interstitial.
                if (AdsTestUtils.getCheck_appopen_resume(AppContext.get().getContext()) == 1 && !isInterstitialAdsShowing()) {
                    if (this.currentActivity != null) {
                        if (AdsTestUtils.isIsAdsTest()){
                            Toast.makeText(currentActivity, "app open resume", Toast.LENGTH_SHORT).show();
                        }
                        showAdIfAvailable(this.currentActivity);
                    }
                } else {
                    // Mode 2 shows the resume ad only when the current screen has the same simple
                    // name as the class set with setMainActivityName.
                    if (AdsTestUtils.getCheck_appopen_resume(AppContext.get().getContext()) == 2 && !isInterstitialAdsShowing()) {
                        if (isMainActivityCurrentToShowAds()) {
                            if (this.currentActivity != null) {
                                showAdIfAvailable(this.currentActivity);
                            }
                        }
                    }
                }
            }
            AdsTestUtils.logs("AppOpenManager", "onStart != Splash, beta controlled, Ads showing= " + isInterstitialAdsShowing());
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        AdsTestUtils.logs("AppOpenManager", "onMoveToBackground Stop true");
        stopCountDown();
        isAppHasBeenTakenToBackground = true;
    }

    /**
     * Matches by simple class name, so two classes with the same simple name in different packages
     * are both treated as excluded.
     */
    private boolean isActivityNotShowAds() {
        if (currentActivity == null) {
            return false;
        }
        String currentName = currentActivity.getClass().getSimpleName();
        for (Class activityName : listActivityNotShowAds) {
            if (TextUtils.equals(currentName, activityName.getSimpleName())) {
                AdsTestUtils.logs("AppOpenAds", "isActivityNotShowAds: true");
                return true;
            }
        }
        return false;

    }

    public static boolean isAllowRefreshConfig() {
        long current = System.currentTimeMillis();
        // The configured value is multiplied by 600000 ms; for example 3 gives 1800000 ms, so a
        // refresh is allowed once more than that has passed since lastTimeRefreshAPI, and
        // immediately when that field is still 0.
        return (current - lastTimeRefreshAPI) > AdsTestUtils.getTime_reload_api(AppContext.get().getContext()) * 60L * 10000;
    }

    public static boolean isAppIsInBackground() {
        return isAppHasBeenTakenToBackground;
    }


    public static boolean isInterstitialAdsShowing() {
        return isIntertialAdsShowing;
    }

    public static boolean isIsAppOpenLoaded() {
        return isAppOpenLoaded;
    }

    public Class getMainActivitySkip() {
        return mainActivitySkip;
    }

    public static boolean isIsIntertialSplashShowing() {
        return isIntertialSplashShowing;
    }

    public static boolean isIsOpenMainActivity() {
        return isOpenMainActity;
    }

    /**
     * False when no activity is current or no main activity class was set; otherwise compares
     * simple class names only.
     */
    private boolean isMainActivityCurrentToShowAds() {
        if (currentActivity == null) {
            return false;
        }
        String currentName = currentActivity.getClass().getSimpleName();
        if (this.getMainActivitySkip() != null && TextUtils.equals(currentName, this.getMainActivitySkip().getSimpleName())) {
            return true;
        }
        return false;

    }

    /**
     * False until both the current activity and the splash class are known, so onStart takes the
     * non-splash branch before setSplashActivityName is called.
     */
    private boolean isSplashActivityName() {

        if (currentActivity != null && splashActivityStart != null) {
            String className = currentActivity.getClass().getSimpleName();
            String splashName = splashActivityStart.getSimpleName();
            return TextUtils.equals(className, splashName);
        }
        return false;
    }

    /**
     * Both guards must pass: the latch blocks repeat attempts and isCanShowOpenBeta blocks
     * attempts before the first countdown tick; the argument does not affect the result.
     */
    private void handlerLoadOpenApp(int scheduleOrRegister) {
        if (isHandlerAdsOpen) {
            return;
        }
        if (!isCanShowOpenBeta) {
            return;
        }
        isHandlerAdsOpen = true;
        checkAndShowOpenBeta();
    }

    /**
     * Appends to the exclusion list, keeping duplicates and earlier entries; null or empty input
     * leaves the list unchanged and still returns this for chaining.
     */
    public AppOpenManager setListActivityNotShowAds(Class... activityList) {
        if (activityList == null || activityList.length == 0) {
            return this;
        }
        this.listActivityNotShowAds.addAll(Arrays.asList(activityList));
        return this;
    }

    public AppOpenManager setMainActivityName(Class activity) {
        if (activity == null) {
            return this;
        }
        this.mainActivitySkip = activity;
        return this;
    }

    /**
     * Storing the listener and restarting from tick 0 must happen before resumeAppOpen, which
     * reads both and reports the tick period to the listener.
     */
    public void setProgressBarView(MySplashProgressListenner progressListener) {
        this.mProgressListener = progressListener;
        progressStart = 0;
        int timedelay = AdsTestUtils.getSplash_delay(AppContext.get().getContext());
        // Clamps the configured splash delay: 2 becomes 3, 10 stays 10, and 20 becomes 15 seconds.
        if (timedelay <= 3) {
            TIME_DELAY_SPLASH = 3;
        } else {
            TIME_DELAY_SPLASH = Math.min(timedelay, 15);
        }
        AdsTestUtils.logs("AppOpenManager", "setProgressBarView :: TIME_DELAY_SPLASH :: " + TIME_DELAY_SPLASH);
        resumeAppOpen();
    }


    public AppOpenManager setSplashActivityName(Class splashActivity) {
        if (splashActivity == null) {
            return this;
        }
        this.splashActivityStart = splashActivity;
        return this;
    }


    /**
     * An ad counts as available only if one is cached and it was loaded within the configured
     * number of minutes; an older cached ad is reported unavailable, which lets loadAd fetch a new
     * one.
     */
    public boolean isAdCacheAvailable() {
        long timeLoadAds = AdsTestUtils.getTimedelay_app_open_ads(AppContext.get().getContext());
        if (splashAdOpen != null) {
            boolean check = wasLoadTimeLessThanNMinutesAgo(timeLoadAds);
            AdsTestUtils.logs(LOG_TAG, "isAdAvailable " + check);
            return check;
        } else
            return false;
    }

    /**
     * Refresh config; on success, try to show the app open ad.
     */
    private void scheduleLoadConfig() {
        lastTimeRefreshAPI = System.currentTimeMillis();
        Activity act = this.currentActivity;
        if (act == null) {
            return;
        }
        // Only onSuccessMessage of this callback does anything; an error leaves the splash flow to
        // the countdown ticks alone.
        LoggerSync.f(act, new ls() {

            @Override
            public void onErrorMessage() {

            }

            @Override
            public void onSuccessMessage() {

                // Goes through handlerLoadOpenApp, so after a successful config load the ad is
                // attempted only if a tick has already arrived and no attempt was made yet.
                AppOpenManager.onConfigLoaded(AppOpenManager.this);
            }
        });
    }

    public static void onConfigLoaded(AppOpenManager manager) {

        manager.handlerLoadOpenApp(1);

    }

    /**
     * Utility method to check if ad was loaded less than n minutes ago.
     */
    private boolean wasLoadTimeLessThanNMinutesAgo(long nMinutes) {

        // Compares elapsed milliseconds with n minutes; for n = 4 the limit is 240000 ms, so an ad
        // loaded 200000 ms ago is still fresh and one loaded 250000 ms ago is not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerMinute = 60000;
        return (dateDifference < (numMilliSecondsPerMinute * nMinutes));
    }

    /**
     * Request an ad.
     */
    public void loadAd(Activity context) {
        // Do not load ad if there is an unused ad or one is already loading.

        mContext = context;
        // mContext is updated before this guard, so even a skipped load changes which activity
        // later reloads use.
        if (isLoadingAd || isAdCacheAvailable()) {
            return;
        }

        isLoadingAd = true;
        // Only the first entry of the configured ad unit id array is requested.
        String openid = AdsTestUtils.getAdmobAppOpenBeta(context)[0];
        AdsTestUtils.logs(LOG_TAG, "IdAppOpen::  " + openid);

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        splashAdOpen = ad;
                        // Attaching the shared callback before any show ensures dismissal and
                        // failure handling apply to every ad loaded here.
                        splashAdOpen.setFullScreenContentCallback(fullScreenContentCallback);
                        isAppOpenLoaded = true;
                        isLoadingAd = false;
                        mAppOpenIdLoadedCurrent = openid;
                        loadTime = (new Date()).getTime();
                        TrackingLibUtils.subscribeEvent(myApplication, "APPOPEN_AdLoaded_H");
                        AdsTestUtils.setUserConsent(getApplication(AppOpenManager.this), true);
                        AdsTestUtils.logs(LOG_TAG, "onAppOpenAdLoaded_H: !SplashScreen");
                        // An ad that finishes loading while the splash screen is in front is shown
                        // at once instead of waiting for another trigger.
                        if (isSplashActivityShowing(AppOpenManager.this)) {

                            if (getCurrentActivity(AppOpenManager.this) != null) {
                                showAdIfSplash_AppOpenAndInterOpen();
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                        isAppOpenLoaded = false;
                        AdsTestUtils.logs(LOG_TAG, "onAppOpenAdFailedToLoad_H");
                        if (AdsTestUtils.isIsAdsTest()) {
                            Toast.makeText(context, "onAppOpenAdFailedToLoad_H", Toast.LENGTH_SHORT).show();
                        }
                        // The flag is left set for other code to read after the ad fails; nothing
                        // in this class clears it.
                        checkShowInterWhenAppOpenFail = true;
                        // The progress listener is finished and cleared only in the foreground, so
                        // the splash flow ends exactly once; in the background the listener is
                        // kept for a later tick or callback.
                        if (getProgressListener(AppOpenManager.this) != null && !AppOpenManager.isAppIsInBackground()) {
                            AdsTestUtils.logs("AppOpenManager", "onAdFailedToLoad: 1");
                            getProgressListener(AppOpenManager.this).onFinishProgress();
                            clearProgressListener(AppOpenManager.this);
                        }
                    }
                };
        AppOpenAd.load(context, openid, AdsTestUtils.getDefaultAdRequest(context), loadCallback);
    }


    /**
     * Shared by every loaded ad; both end states null the cached ad and reload it when the user is
     * outside the EU or consent allows requests.
     */
    private FullScreenContentCallback fullScreenContentCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    splashAdOpen = null;
                    AppOpenConfig.setIsAppOpenShowed(false);
                    AdsTestUtils.logs(LOG_TAG, "onAdDismissedFullScreenContent.");
                    // Recording the dismissal time starts the cool-down that
                    // checkTimeShowAppOpenAvailable measures from.
                    AppOpenManager.setLastTimeShowAds(System.currentTimeMillis());
                    if (!AdsTestUtils.isNetworkCountryInEU(myApplication) || GoogleMobileAdsConsentManager.getInstance(myApplication).canRequestAds()) {
                        AdsTestUtils.logs(LOG_TAG, "canRequestAds 2 ");
                        loadAd(mContext);
                    }
                    // Set after every dismissal, whichever branch follows.
                    AppOpenManager.setIsIntertialSplashShowing(true);
                    if (
                            AdsTestUtils.checkUserCancelPurchase(getContextActivity(AppOpenManager.this)) && AdsTestUtils.getUserCountBigSale(getContextActivity(AppOpenManager.this)) < 2
                                    && getCurrentActivity(AppOpenManager.this) != null && getProgressListener(AppOpenManager.this) != null
                    ) {
                        // The isOpenMainActity guard makes the finish-and-premium path run at most
                        // once until clearDataBeforeInitSplash resets it.
                        if (!AppOpenManager.isOpenMainActity) {
                            AppOpenManager.isOpenMainActity = true;
                            getCurrentActivity(AppOpenManager.this).finish();
                            //onShowPremiumIfNeed
                            getProgressListener(AppOpenManager.this).onShowPremiumIfNeed();
                            clearProgressListener(AppOpenManager.this);
                        }
                    } else {
                        // When the premium conditions fail, the listener is instead told about the
                        // dismissal through showCallbackDismissAppOpen.
                        showCallbackDismissAppOpen();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Unlike dismissal, a failed show does not update lastTimeShowAds, so no
                    // cool-down starts.
                    splashAdOpen = null;
                    AppOpenConfig.setIsAppOpenShowed(false);

                    if (!AdsTestUtils.isNetworkCountryInEU(myApplication) || GoogleMobileAdsConsentManager.getInstance(myApplication).canRequestAds()) {
                        AdsTestUtils.logs(LOG_TAG, "canRequestAds 3 ");
                        loadAd(mContext);
                    }
                    //check show inter intro callback
                    AppOpenManager.this.checkShowInterWhenAppOpenFail = true;

                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // The impression, not the dismissal, first marks the ad as showing and stamps
                    // the time, so the cool-down runs even if dismissal never arrives.
                    AppOpenConfig.setIsAppOpenShowed(true);
                    AppOpenManager.setLastTimeShowAds(System.currentTimeMillis());
                    AppOpenManager.setIsIntertialSplashShowing(true);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // This counter is what turns the cool-down on, since
                    // checkTimeShowAppOpenAvailable bypasses it while the count is 0.
                    AppOpenManager.setCountAppOpenShowedAuto();

                }

            };


    public static int getCountAppOpenShowed() {
        return countAppOpenShowed;
    }

    public static MySplashProgressListenner getProgressListener(AppOpenManager appOpenManager) {
        return appOpenManager.mProgressListener;
    }

    public static boolean isSplashActivityShowing(AppOpenManager appOpenManager) {
        return appOpenManager.isSplashActivityName();
    }

    public static void setCountAppOpenShowed(int countAppOpenShowed) {
        AppOpenManager.countAppOpenShowed = countAppOpenShowed;
    }

    public static void setCountAppOpenShowedAuto() {
        AppOpenManager.countAppOpenShowed++;
    }

    /**
     * Lets other classes release the loading guard when a load will never report back.
     */
    public static void clearLoadingAd(AppOpenManager manager) {
        manager.isLoadingAd = false;
    }

    public static AppOpenAd getSplashAdOpen(AppOpenManager appOpenManager) {
        return appOpenManager.splashAdOpen;
    }

    public static void clearProgressListener(AppOpenManager appOpenManager) {
        appOpenManager.mProgressListener = null;
    }

    public static void setSplashAdOpen(AppOpenManager appOpenManager, AppOpenAd splashAdOpen) {
        appOpenManager.splashAdOpen = splashAdOpen;
    }

    public static FullScreenContentCallback getFullScreenContentCallback(AppOpenManager manager) {
        return manager.fullScreenContentCallback;
    }

    public static void setIsAppHasBeenTakenToBackground(boolean isAppHasBeenTakenToBackground) {
        AppOpenManager.isAppHasBeenTakenToBackground = isAppHasBeenTakenToBackground;
    }

    public static void setIsAppOpenLoaded(boolean isAppOpenLoaded) {
        AppOpenManager.isAppOpenLoaded = isAppOpenLoaded;
    }



    public static void setIsIntertialAdsShowing(boolean isIntertialAdsShowing) {
        AppOpenManager.isIntertialAdsShowing = isIntertialAdsShowing;
    }

    public static void setIsIntertialSplashShowing(boolean isIntertialSplashShowing) {
        AppOpenManager.isIntertialSplashShowing = isIntertialSplashShowing;
    }

    public static void setLastTimeShowAds(long lastTimeShowAds) {
        AppOpenManager.lastTimeShowAds = lastTimeShowAds;
    }


    public static void setLoadTime(AppOpenManager appOpenManager, long loadTime) {
        appOpenManager.loadTime = loadTime;
    }

    public static Activity getContextActivity(AppOpenManager appOpenManager) {
        return appOpenManager.mContext;
    }

    public static Application getApplication(AppOpenManager appOpenManager) {
        return appOpenManager.myApplication;
    }

    public static Activity getCurrentActivity(AppOpenManager appOpenManager) {
        return appOpenManager.currentActivity;
    }

    public static long getLastTimeShowAds() {
        return lastTimeShowAds;
    }

    public static void setAppOpenIdLoadedCurrent(AppOpenManager appOpenManager, String idLoaded) {
        appOpenManager.mAppOpenIdLoadedCurrent = idLoaded;
    }

    /**
     * Static bridges like this one and onResumeError expose the private countdown handlers to
     * other classes.
     */
    public static void forwardResumeProgress(AppOpenManager appOpenManager, Long l) {
        appOpenManager.onResumeProgress(l);
    }


    /**
     * Starts or restarts the splash countdown: each tick updates progress and may trigger the ad
     * attempt, and the tick reaching 99 finishes the splash.
     */
    public void resumeAppOpen() {

        isHandlerAdsOpen = false;
        // The countdown is split into 100 steps; for example TIME_DELAY_SPLASH = 5 gives 5000 /
        // 100 = 50 ms per tick.
        long intervalMilliseconds = TIME_DELAY_SPLASH * 1000L / 100;
        if (mProgressListener != null) {
            mProgressListener.onStartProgess((int) intervalMilliseconds);
        }
        // While an ad is on screen the listener still gets the tick period, but no countdown is
        // started and any running one is kept.
        if (AppOpenConfig.isAppOpenShowing()) {
            return;
        }

        TimeUnit unit = TimeUnit.MILLISECONDS;

        final long start = progressStart;
        // The range ends 99 past its start, so counting from a saved progressStart keeps the final
        // tick at or beyond 99.
        final long count = 99 + start;
        if (start > 0L && count < 0L) {
            throw new IllegalArgumentException("Overflow! start + count is bigger than Long.MAX_VALUE");
        }
        final long initialDelay = Math.max(0L, 0L);
        final long period = Math.max(0L, intervalMilliseconds);
        Scheduler scheduler = SchedulerRegistry.scheduler;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Ticks are produced on SchedulerRegistry.scheduler and then moved to the Android main
        // thread, where the listener and ad calls run.
        final Observable xs = new IntervalRangeObservable(start, count, initialDelay, period, unit, scheduler);
        final Scheduler scheduler2 = AndroidSchedulers.mainThread();
        if (scheduler2 == null) {
            throw new NullPointerException("scheduler == null");
        }
        final int bufferSize = Flowable.bufferSize();
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        // The two instances are passed to LambdaObserver as the per-tick consumer and the error
        // consumer; completion and subscription are no-ops.
        ClickListener onNextListener = new ClickListener(this, 0);
        ClickListener onErrorListener = new ClickListener(this, 1);
        LambdaObserver lambdaObserver = new LambdaObserver(onNextListener, onErrorListener, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        try {
            // A trampoline scheduler needs no thread hop, so the observer is subscribed directly;
            // any other scheduler gets a worker and a queue of Flowable.bufferSize() entries.
            if (scheduler2 instanceof TrampolineScheduler) {
                xs.subscribe(lambdaObserver);
            } else {
                final Scheduler.Worker w = scheduler2.createWorker();
                xs.subscribe(new ObserveOnQueueSubscriber(lambdaObserver, w, bufferSize));
            }
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
        // The old countdown is disposed only after the new one is subscribed, then the field is
        // replaced so stopCountDown targets the new one.
        stopCountDown();
        disposableCountDown = lambdaObserver;
    }

    /**
     * Every tick retries handlerLoadOpenApp, but the latch lets only the first tick after a
     * restart call checkAndShowOpenBeta.
     */
    private void onResumeProgress(Long aLong) {
        progressStart = (int) aLong.intValue();
        if (mProgressListener != null) {
            mProgressListener.onUpdateProgress((int) aLong.intValue());
        }

        isCanShowOpenBeta = true;
        handlerLoadOpenApp(2);

        // At 99 the countdown stops itself and tells the listener to finish, whether or not an ad
        // was shown.
        if (aLong.intValue() >= 99) {
            AdsTestUtils.logs("SplashActivity", "finish  ALL");
            stopCountDown();
            if (mProgressListener != null) {
                AdsTestUtils.logs("AppOpenManager", "stopCountDown:");
                mProgressListener.onFinishProgress();
            }
        }

    }

    /**
     * An error in the tick stream only stops the countdown; the listener is not notified.
     */
    private void onResumeError(Throwable throwable) {
        stopCountDown();
        AdsTestUtils.logs("AppOpenManager", "Throwable");
    }

    public static void onResumeError(AppOpenManager appOpenManager, Throwable throwable) {
        appOpenManager.onResumeError(throwable);
    }

    /**
     * The field is not cleared, so repeated calls dispose the same subscription again.
     */
    public void stopCountDown() {
        if (disposableCountDown != null) {
            disposableCountDown.dispose();
        }
    }

    /**
     * The cool-down is checked here first, before the fuller checks in the two-argument overload.
     */
    public void showAdIfAvailable(Activity currentActivity) {
        if (!checkTimeShowAppOpenAvailable(AppOpenConfig.getLastTimeShowAds())) {
            AdsTestUtils.logs("AppOpenManager", "TimeShowAppOpen MAX NotAvailable.");
            return;
        }
        // Passed as the completion listener, which the overload calls only when no cached ad is
        // available.
        ValueFormatter OnShowAdCompleteListener = new ValueFormatter(24);
        showAdIfAvailable(currentActivity, OnShowAdCompleteListener);

    }


    /**
     * Shows the ad if one isn't already showing.
     */


    public void showAdIfSplash_AppOpenAndInterOpen() {

        //check last Time Show App Open
        if (!checkTimeShowAppOpenAvailable(AppOpenConfig.getLastTimeShowAds())) {
            AdsTestUtils.logs("AppOpenManager", "TimeShowAppOpen MAX NotAvailable.");
            return;
        }
        if (AppOpenConfig.isAppOpenShowing()) {
            AdsTestUtils.logs(LOG_TAG, "The app open ad is already showing.");
            return;
        }

        // Without a usable cached ad this only starts a load, subject to the EU consent check;
        // onAdLoaded then shows the ad if the splash screen is still current.
        if (!this.isAdCacheAvailable()) {
            AdsTestUtils.logs(LOG_TAG, "The app open ad is not ready yet.");
            if (!AdsTestUtils.isNetworkCountryInEU(myApplication) || GoogleMobileAdsConsentManager.getInstance(myApplication).canRequestAds()) {
                AdsTestUtils.logs(LOG_TAG, "canRequestAds 1 ");
                loadAd(currentActivity);
            }
            return;
        }
        AdsTestUtils.logs(LOG_TAG, "Will show ad.");
        // These checks repeat the earlier ones because loading may have taken time; purchase,
        // showing state, activity and the show switches are all rechecked right before showing.
        if (!checkTimeShowAppOpenAvailable(AppOpenConfig.getLastTimeShowAds())) {
            AdsTestUtils.logs("AppOpenManager", "TimeShowAppOpen NotAvailable.");
            return;
        }
        if (AdsTestUtils.isInAppPurchase(AppContext.get().getContext())) {
            return;
        }
        if (AppOpenConfig.isAppOpenShowing()) {
            return;
        }

        if (this.currentActivity == null) {
            return;
        }
        Activity activity = this.currentActivity;
        AdsTestUtils.logs(LOG_TAG, "start show ad");
        if (!AdsTestUtils.getAllCaseShowOpenBeta()) {
            return;
        }
        // If the app is moved to background, do not show the ad.

        if (!isAppHasBeenTakenToBackground && AdsTestUtils.isFoceShowOpenBetaByApp(AppContext.get().getContext())) {
            if (activity != null) {

                AdsTestUtils.logs(LOG_TAG, "Show ad");
                // The paid-event listener is attached right after show and reports revenue for the
                // ad currently cached in splashAdOpen.
                splashAdOpen.show(activity);
                splashAdOpen.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {

                        MyTracking.trackRevenueAdmobFirebase(AppOpenManager.getCurrentActivity(AppOpenManager.this), adValue,
                                AppOpenManager.getSplashAdOpen(AppOpenManager.this)
                                        .getResponseInfo()
                                        .getLoadedAdapterResponseInfo(), AppOpenManager.getSplashAdOpen(AppOpenManager.this).
                                        getAdUnitId(), "AppOpenBeta");
                        MyTracking.trackAdRevenueAdmobAppsFlyer(AppOpenManager.getCurrentActivity(AppOpenManager.this), adValue, AppOpenManager.getSplashAdOpen(AppOpenManager.this)
                                .getAdUnitId(), "AppOpenBeta");
                        MyTracking.trackAdRevenueFacebook(AppOpenManager.getCurrentActivity(AppOpenManager.this), adValue, AppOpenManager.getSplashAdOpen(AppOpenManager.this).getResponseInfo(), AppOpenManager.getSplashAdOpen(AppOpenManager.this).
                                getAdUnitId(), "AppOpenBeta");

                    }
                });


            }

        } else {
            AdsTestUtils.logs(LOG_TAG, "Will not show ad By App have MoveToBackground");
        }
    }

    /**
     * The activity argument is used only for loading; the ad itself is shown on currentActivity,
     * so both must be set for a show to happen.
     */
    public void showAdIfAvailable(
            final Activity activity,
            final OnShowAdCompleteListener onShowAdCompleteListener) {


        if (AppOpenConfig.isAppOpenShowing()) {
            AdsTestUtils.logs(LOG_TAG, "The app open ad is already showing.");
            return;
        }
        if (!this.isAdCacheAvailable()) {
            AdsTestUtils.logs(LOG_TAG, "The app open ad is not ready yet.");
            // The completion listener is called only on this no-ad path; a successful show or any
            // other early return never calls it.
            onShowAdCompleteListener.onShowAdComplete();
            if (!AdsTestUtils.isNetworkCountryInEU(myApplication) || GoogleMobileAdsConsentManager.getInstance(myApplication).canRequestAds()) {
                AdsTestUtils.logs(LOG_TAG, "canRequestAds 1 ");
                this.loadAd(activity);
            }
            return;
        }
        AdsTestUtils.logs(LOG_TAG, "Will show ad.");

        //check last Time Show App Open
        if (!checkTimeShowAppOpenAvailable(AppOpenConfig.getLastTimeShowAds())) {
            AdsTestUtils.logs("AppOpenManager", "TimeShowAppOpen NotAvailable.");
            return;
        }
        if (AdsTestUtils.isInAppPurchase(AppContext.get().getContext())) {
            return;
        }
        if (AppOpenConfig.isAppOpenShowing()) {
            return;
        }

        if (this.currentActivity == null) {
            return;
        }


        if (!AdsTestUtils.getAllCaseShowOpenBeta()) {
            return;
        }
        // If the app is moved to background, do not show the ad.
        if (!isAppHasBeenTakenToBackground && AdsTestUtils.isFoceShowOpenBetaByApp(AppContext.get().getContext())) {
            if (this.currentActivity != null) {
                // Shows only when the app is in the foreground and the app-level switch allows it;
                // otherwise nothing is shown and only a log line is written.
                splashAdOpen.show(this.currentActivity);
                splashAdOpen.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {

                        MyTracking.trackRevenueAdmobFirebase(AppOpenManager.getCurrentActivity(AppOpenManager.this), adValue,
                                AppOpenManager.getSplashAdOpen(AppOpenManager.this)
                                        .getResponseInfo()
                                        .getLoadedAdapterResponseInfo(), AppOpenManager.getSplashAdOpen(AppOpenManager.this).
                                        getAdUnitId(), "AppOpenBeta");
                        MyTracking.trackAdRevenueAdmobAppsFlyer(AppOpenManager.getCurrentActivity(AppOpenManager.this), adValue, AppOpenManager.getSplashAdOpen(AppOpenManager.this)
                                .getAdUnitId(), "AppOpenBeta");
                        MyTracking.trackAdRevenueFacebook(AppOpenManager.getCurrentActivity(AppOpenManager.this), adValue, AppOpenManager.getSplashAdOpen(AppOpenManager.this).getResponseInfo(), AppOpenManager.getSplashAdOpen(AppOpenManager.this).
                                getAdUnitId(), "AppOpenBeta");

                    }
                });
            }
        } else {
            AdsTestUtils.logs(LOG_TAG, "Will not show ad By App have MoveToBackground");
        }

    }

    /**
     * Notifies the listener of the dismissal only on the splash screen with a main activity class
     * set, then clears the listener so it fires once.
     */
    public void showCallbackDismissAppOpen() {
        if (currentActivity != null && mainActivitySkip != null) {
            if (isSplashActivityName() && mProgressListener != null) {
                mProgressListener.onDismissAd();
                mProgressListener = null;
            }

        }

    }


}
