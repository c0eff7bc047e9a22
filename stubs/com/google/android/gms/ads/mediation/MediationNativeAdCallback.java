// Stand-in for Google Mobile Ads' MediationNativeAdCallback (the ads SDK is not served).
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
    void onVideoComplete();
}
