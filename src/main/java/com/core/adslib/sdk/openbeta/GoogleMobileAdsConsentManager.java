/*
 * Wraps the UMP ConsentInformation in a lazily created singleton. gatherConsentRechecktoShow
 * refreshes consent and shows the form when one is required, canRequestAds and
 * isPrivacyOptionsRequired read the resulting state, and showPrivacyOptionsForm reopens the user's
 * choices.
 */
package com.core.adslib.sdk.openbeta;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's ad consent through the User Messaging Platform, one instance per process.
 */
public final class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * synchronized so that two threads can't both create an instance; only the application context
     * is kept, so the singleton holds no Activity.
     */
    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        // Only REQUIRED counts; UNKNOWN, the state before any consent update, reads as false.
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Refreshes the consent state for the app, then shows the consent form when one is required.
     * The listener gets the form's or the update's error, or null.
     */
    public void gatherConsentRechecktoShow(Activity activity, String appId, OnConsentGatheringCompleteListener listener) {
        // Default parameters, with no debug settings and no age tag.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // On update success the form step runs and reports its FormError, which is null when
        // nothing failed or no form was needed. On update failure its FormError goes straight to
        // the listener, so the listener is called once either way.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
