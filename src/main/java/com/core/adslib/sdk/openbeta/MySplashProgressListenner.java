/*
 * Splash-screen callbacks: the start of progress with its length in milliseconds, progress
 * updates, finish, ad dismissal, and hooks for premium and preload.
 */
package com.core.adslib.sdk.openbeta;

/** Follows the splash screen's progress while the app-open ad loads. */
public interface MySplashProgressListenner {
    void onStartProgess(int durationMillis);

    void onUpdateProgress(int progress);

    void onFinishProgress();

    void onDismissAd();

    void onShowPremiumIfNeed();

    void onPreloadIfNeed();
}
