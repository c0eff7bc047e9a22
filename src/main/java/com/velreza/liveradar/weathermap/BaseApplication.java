/*
 * Sets up app-wide state once per process. onCreate fills the shared AppSession, builds the ad
 * manager and listens for the close-system-dialogs broadcast. The class then acts as its own
 * activity lifecycle listener and keeps two static counters that other code reads. The settings
 * store is built after the DAO session because its constructor reads that session. loadAd only
 * forwards to the manager that onCreate creates.
 */
package com.velreza.liveradar.weathermap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import app.session.AppSession;
import app.startup.HomeKeyReceiver;
import cache.SharedCache;
import prefs.PreferencesHelper;

import com.core.adslib.sdk.openbeta.AppContext;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.DaoMaster;
import com.velreza.liveradar.weathermap.todays.dialog.NotificationFSIActivity;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;
import com.velreza.liveradar.weathermap.ui.premium.RenmeTixActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

/**
 * The application: opens the database session and settings for the rest of the app, sets up the
 * app-open ad manager, gives WorkManager its configuration, and counts the activities on screen.
 */
public class BaseApplication extends Application implements Configuration.Provider, Application.ActivityLifecycleCallbacks {
    /**
     * Set at the start of onCreate and null before the process has created the application.
     */
    public static BaseApplication instance;
    /** Activities started and not stopped: while above zero the app is in the foreground. */
    public static int activeCount;
    /** Activities resumed and not paused. */
    public static int loadingCount;
    /** Whether the ad notification of NotificationAdWork may be posted. */
    public static boolean isAdNotificationEnabled;

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Both counters start at zero before any activity callback can run.
        activeCount = 0;
        loadingCount = 0;
        AppContext.get().init(this);

        AppSession session = AppSession.getInstance();
        // This must come before the AppSettingsStore below. Its constructor copies
        // session.daoSession and would otherwise keep null.
        session.daoSession = DaoMaster.newDevSession(this, "weather-db");
        session.preferences = PreferencesHelper.getInstance();
        session.localDatabase = new AppSettingsStore(this);
        session.sharedCache = new SharedCache();

        appOpenManager = new AppOpenManager(this)
                .setSplashActivityName(SplashActivity.class)
                .setMainActivityName(MainActivity.class)
                .setListActivityNotShowAds(PremiumActivity.class, RenmeTixActivity.class, NotificationFSIActivity.class);
        // Registering this object is what drives activeCount and loadingCount. Without it both
        // stay at zero.
        registerActivityLifecycleCallbacks(this);

        IntentFilter homeKey = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The RECEIVER_EXPORTED constant exists from API 33, so older versions register without a
        // flags argument.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(new HomeKeyReceiver(0), homeKey, RECEIVER_EXPORTED);
        } else {
            registerReceiver(new HomeKeyReceiver(0), homeKey);
        }
    }

    /** Loads the app-open ad for the splash once ads may be requested. */
    public void loadAd(Activity activity) {
        // appOpenManager is null only until onCreate has run.
        if (appOpenManager != null) {
            appOpenManager.loadAd(activity);
        }
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager asks the Configuration.Provider for this when it initializes. Only messages
        // at INFO level and above are logged.
        return new Configuration.Builder().setMinimumLoggingLevel(android.util.Log.INFO).build();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activeCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Clamped at zero. Without the clamp, a stop with no counted start would take 0 to -1, and
        // the next start would give 0, so the app would look backgrounded while on screen.
        activeCount = Math.max(0, activeCount - 1);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        loadingCount++;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Clamped the same way as activeCount, so unmatched pauses never drive it negative.
        loadingCount = Math.max(0, loadingCount - 1);
    }

    /**
     * Required by ActivityLifecycleCallbacks. Creation, state saving and destruction leave both
     * counters unchanged.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
