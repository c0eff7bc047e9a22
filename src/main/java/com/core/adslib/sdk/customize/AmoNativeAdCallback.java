/*
 * Forwards the Google Mobile Ads native-ad load and paid-event callbacks to static handlers on
 * AmoNativeAd. It passes along the wrapper and ad unit id captured at construction, so one
 * instance can serve both registrations.
 */
package com.core.adslib.sdk.customize;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AmoNativeAdCallback implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {
    public final AmoNativeAd nativeAd;
    public final String adUnitId;

    public AmoNativeAdCallback(AmoNativeAd nativeAd, String adUnitId) {
        this.nativeAd = nativeAd;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AmoNativeAd.handleNativeAdLoaded(this.nativeAd, this.adUnitId, nativeAd);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AmoNativeAd.handlePaidEvent(nativeAd, adUnitId, adValue);
    }
}
