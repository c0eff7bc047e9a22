// Stand-in for Google Mobile Ads' MediationAdCallback (the ads SDK is not served).
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
