/*
 * Four yes-or-no checks, each given a Context: ads with onboarding, ads after opening from a
 * notification, ads on resume, and delayed ads.
 */
package com.core.adslib.sdk.iap.flow;

import android.content.Context;

/**
 * When ads may be shown.
 */
public interface FlowAd {
    boolean checkUserAdContainOnboarding(Context context);

    boolean checkShowAdComeFromNotification(Context context);

    boolean checkShowAdOnResume(Context context);

    boolean checkShowAdWithDelay(Context context);
}
