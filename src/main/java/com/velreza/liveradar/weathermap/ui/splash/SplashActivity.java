/*
 * Control passes from setupViews into the ads start-up and comes back through
 * continueAfterProgress to navigateNext, the only way out. navigated makes that exit run once,
 * since both the end of the progress and an ad's dismissal lead there.
 */
package com.velreza.liveradar.weathermap.ui.splash;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.startup.AdsInitListener;
import app.weather.wrapper.DelegateWrapper;
import prefs.PreferencesHelper;

import com.core.adslib.sdk.openbeta.AdsIdConstants;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppOpenConfig;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager;
import com.google.android.gms.ads.MobileAds;
import com.velreza.liveradar.weathermap.BaseApplication;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.lan.ChangeLanguageActivity;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import app.ui.base.BindingUiActivity;

/**
 * Launcher screen. It counts the app opens, refreshes the purchase state, gathers ad consent where
 * the law asks for it, and lets the app-open ad manager run its progress (and show an ad if one
 * loads). Then the first run goes to the language and permission steps, every later run to the
 * main screen.
 */
public class SplashActivity extends BindingUiActivity<ViewBinding> {
    /**
     * Set by the first navigateNext, so any later caller finds it true and returns.
     */
    private boolean navigated;

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_splash, null, false);
        // ViewBinding has only getRoot, so a lambda returning the inflated root serves as the
        // binding.
        return () -> root;
    }

    @Override
    public boolean isSplashScreen() {
        return true;
    }

    /** Back is ignored while the splash runs. */
    @Override
    public void handleBack() {
    }

    @Override
    public void setupViews() {
        PreferencesHelper preferences = PreferencesHelper.getInstance();
        // Counts this launch before anything else: a first run reads 0 and stores 1.
        int openCount = preferences.sharedPreferences.getInt("COUNT_OPEN_APP", 0) + 1;
        preferences.putInt(openCount, "COUNT_OPEN_APP");
        AdsTestUtils.setCountOpenApp(this, openCount);
        initIap();

        AppOpenManager.clearDataBeforeInitSplash();
        // The app-wide app-open manager is handed a wrapper around this activity as its progress
        // bar view.
        BaseApplication.instance.appOpenManager.setProgressBarView(new DelegateWrapper(this, 0));

        // In the EU the ads SDK starts only after consent; AdsInitListener then loads the ad.
        if (AdsTestUtils.isNetworkCountryInEU(this)) {
            GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.getInstance(this);
            // The callback runs when consent gathering ends. error is not read; only whether ads
            // may now be requested decides the path.
            consentManager.gatherConsentRechecktoShow(this, AdsIdConstants.Admob_APP_ID, error -> {
                if (consentManager.canRequestAds()) {
                    MobileAds.initialize(this, new AdsInitListener(this));
                } else {
                    // No ad may be requested, so nothing is left to wait for.
                    continueAfterProgress(this);
                }
            });
        } else {
            // Outside the EU the SDK starts at once, with no consent step.
            MobileAds.initialize(this, new AdsInitListener(this));
        }
    }

    @Override
    public void setupListeners() {
    }

    /**
     * Called when the progress is over. While an app-open ad is on screen the splash waits for it
     * to be dismissed (onDismissAd navigates then).
     */
    public static void continueAfterProgress(SplashActivity activity) {
        if (AppOpenConfig.isAppOpenShowing()) {
            return;
        }
        activity.navigateNext();
    }

    /**
     * Leaves the splash once: to the language step until it has been shown, otherwise to the main
     * screen, which gets the extras the splash was started with (such as the notification that
     * opened the app).
     */
    public void navigateNext() {
        // isFinishing also stops a late callback from opening a screen while the splash is
        // closing.
        if (navigated || isFinishing()) {
            return;
        }
        navigated = true;
        Intent next;
        // The key is only read here; while it stays 0, every launch goes to the language step.
        if (PreferencesHelper.getInstance().sharedPreferences.getInt("COUNT_OPEN_APP_CHOOSE_LANGUAGE", 0) == 0) {
            next = new Intent(this, ChangeLanguageActivity.class);
        } else {
            next = new Intent(this, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the task first, so back from the main
            // screen never returns here.
            next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Every extra is copied, so a NOTIFY_ID from a notification reaches whichever screen
            // comes next.
            next.putExtras(getIntent().getExtras());
        }
        startActivity(next);
        finish();
    }
}
