/*
 * Runs the consent check for Google Mobile Ads and, once ads may be requested, loads a test
 * interstitial that records a consent flag. Both public entry points first get the consent
 * manager. They then either load directly or gather consent with a callback, and try
 * initializeMobileAdsSdk again if requests are already allowed. That method lets only the first
 * call per instance reach loadAd. loadAd itself refuses while a load is running or an ad is held.
 * A successful load stores consent as true; a failed one stores false and opens the privacy
 * options form.
 */
package com.core.adslib.sdk;

import com.google.android.ump.FormError;

import android.app.Activity;
import android.app.Application;

import com.core.adslib.sdk.openbeta.AdsIdConstants;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class GDPRConsentManager {
    private static final String LOG_TAG = "GDPRConsentManager";
    private static final String AD_UNIT_ID_TEST = "ca-app-pub-3940256099942544/1033173712";

    //GDPR POPUP
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    private InterstitialAd interstitialAdTest;
    private boolean adIsLoading;
    /**
     * Set by the first initializeMobileAdsSdk call. getAndSet makes every later call on this
     * instance return early, whether it comes from a callback or the step after gathering.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);


    private void initializeMobileAdsSdk(Application application, Activity activity) {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            AdsTestUtils.logs("isMobileAdsInitializeCalled: ");
            return;
        }
        loadAd(activity);
    }

    /**
     * Callback after consent gathering. An error is only logged, and whether an ad loads still
     * depends on canRequestAds.
     */
    private void handleConsentResult(Application application, Activity activity, FormError consentError) {
        if (consentError != null) {
            // Consent has not been gathered.
            AdsTestUtils.logs(LOG_TAG, consentError.getErrorCode() + ": " + consentError.getMessage());
        }

        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdsTestUtils.logs(LOG_TAG, "canRequestAds 5 ");

            initializeMobileAdsSdk(application, activity);
        }
    }

    private void handleRewardConsentResult(Application application, Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener, FormError consentError) {
        if (consentError != null) {
            // Consent has not been gathered.
            AdsTestUtils.logs(LOG_TAG, consentError.getErrorCode() + ": " + consentError.getMessage());
        }

        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdsTestUtils.logs(LOG_TAG, "canRequestAds 5 ");

            initializeMobileAdsSdk(application, activity);
        }
        // Called after every gathering, with the error or null, so the reward caller can continue.
        onConsentGatheringCompleteListener.consentGatheringComplete(consentError);
    }

    public void checkConsentAndShowDlg(Application application, Activity activity) {
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(application);
        boolean statusConsent = GoogleMobileAdsConsentManager.getInstance(activity).isPrivacyOptionsRequired();
        if (statusConsent) {
            // Privacy options are required. If requests are already allowed and the force flag is
            // set, the ad loads without the form. Otherwise consent is gathered again and handled
            // in the callback.
            if (googleMobileAdsConsentManager.canRequestAds() && AdsTestUtils.isForceShowConsent(application)) {
                loadAd(activity);
            } else
                googleMobileAdsConsentManager.gatherConsentRechecktoShow(
                        activity,
                        AdsIdConstants.Admob_APP_ID,
                        consentError -> handleConsentResult(application, activity, consentError));
        }


        // Runs on every path. A loadAd call made just above is still in flight, so adIsLoading
        // stops a second request. The once-only flag keeps the consent callback from loading
        // again.
        if (googleMobileAdsConsentManager.canRequestAds()) {

            AdsTestUtils.logs("initializeMobileAdsSdk from step2");
            AdsTestUtils.logs(LOG_TAG, "canRequestAds 5 ");
            initializeMobileAdsSdk(application, activity);
        }

    }

    /**
     * The listener is called once on each branch. It gets null when no privacy options are
     * required or on the forced direct load; otherwise the gathering callback passes its error.
     */
    public void checkConsentAndShowDlgforReward(Application application, Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(application);
        boolean statusConsent = GoogleMobileAdsConsentManager.getInstance(activity).isPrivacyOptionsRequired();
        if (statusConsent) {
            if (googleMobileAdsConsentManager.canRequestAds() && AdsTestUtils.isForceShowConsent(application)) {
                loadAd(activity);
                onConsentGatheringCompleteListener.consentGatheringComplete(null);
            } else
                googleMobileAdsConsentManager.gatherConsentRechecktoShow(
                        activity,
                        AdsIdConstants.Admob_APP_ID,
                        consentError -> handleRewardConsentResult(application, activity, onConsentGatheringCompleteListener, consentError));
        } else {
            onConsentGatheringCompleteListener.consentGatheringComplete(null);
        }

        if (googleMobileAdsConsentManager.canRequestAds()) {

            AdsTestUtils.logs("initializeMobileAdsSdk from step2");
            AdsTestUtils.logs(LOG_TAG, "canRequestAds 5 ");
            initializeMobileAdsSdk(application, activity);
        }
    }


    public void loadAd(final Activity activity) {
        // Stops duplicate requests: a load in flight or an ad already held returns without a new
        // request.
        if (adIsLoading || interstitialAdTest != null) {
            return;
        }
        adIsLoading = true;
        InterstitialAd.load(
                activity,
                AD_UNIT_ID_TEST,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAdTest = interstitialAd;
                        adIsLoading = false;
                        AdsTestUtils.logs(LOG_TAG, "onAdLoaded");
                        // A successful load records consent as granted.
                        AdsTestUtils.setUserConsent(activity, true);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AdsTestUtils.logs(LOG_TAG, loadAdError.getMessage());
                        // Clearing the state lets a later loadAd call try again. The privacy
                        // options form is then shown with a GdprConsentListener.
                        interstitialAdTest = null;
                        adIsLoading = false;
                        AdsTestUtils.setUserConsent(activity, false);
                        GoogleMobileAdsConsentManager.getInstance(activity).showPrivacyOptionsForm(activity, new GdprConsentListener());
                    }
                });
    }
}
