/*
 * loadAd builds an AdLoader with an AmoNativeAdCallback for this ad and unit. handleNativeAdLoaded
 * takes a loaded ad: it destroys the previous one, attaches a paid-event listener and calls show.
 * Setting a container also calls show, so the ad appears once both the ad and the container are
 * present, whichever arrives second.
 */
package com.core.adslib.sdk.customize;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A native ad shown in whichever screen container was handed to it last (home top, exit dialog,
 * language, permission). loadAd asks AdMob for an ad; once one arrives it is drawn into the
 * container, and its paid events are counted.
 */
public final class AmoNativeAd {
    public final Context context;
    public NativeAd nativeAd;
    public FrameLayout frameContainer;
    /**
     * Running total of paid-event values in micros, summed over every ad this object has held.
     */
    public long paidMicros;

    public AmoNativeAd(Context context) {
        this.context = context;
    }

    /** A user with a purchase gets no ad, as with the library's other ad kinds. */
    public void loadAd(String adUnitId) {
        if (AdsTestUtils.isInAppPurchase(context)) return;
        AmoNativeAdCallback callback = new AmoNativeAdCallback(this, adUnitId);
        new AdLoader.Builder(context, adUnitId).forNativeAd(callback).build().loadAd(new AdRequest.Builder().build());
    }

    public void refreshAd(String adUnitId) {
        loadAd(adUnitId);
    }

    public void setFrameContainer(FrameLayout container) {
        frameContainer = container;
        // Showing on every container change lets an ad that is already loaded appear at once in
        // the new container. With no ad yet, show returns early.
        show();
    }

    public void setFrameContainerExit(FrameLayout container) {
        setFrameContainer(container);
    }

    public void setFrameContainerLanguage(FrameLayout container) {
        setFrameContainer(container);
    }

    public void setFrameContainerPermission(FrameLayout container) {
        setFrameContainer(container);
    }

    public static void handleNativeAdLoaded(AmoNativeAd ad, String adUnitId, NativeAd nativeAd) {
        // The old ad is destroyed before it is replaced, so only one NativeAd is held at a time.
        if (ad.nativeAd != null) ad.nativeAd.destroy();
        ad.nativeAd = nativeAd;
        nativeAd.setOnPaidEventListener(new AmoNativeAdCallback(ad, adUnitId));
        ad.show();
    }

    public static void handlePaidEvent(AmoNativeAd ad, String adUnitId, AdValue value) {
        // Values add up: two events of 1500 and 2500 micros leave paidMicros at 4000.
        ad.paidMicros += value.getValueMicros();
    }

    private void show() {
        // Both a container and an ad are needed. If either is missing, the container is left as it
        // is.
        if (frameContainer == null || nativeAd == null) return;
        NativeAdView view = new NativeAdView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(context);
        TextView body = new TextView(context);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        column.addView(headline);
        column.addView(body);
        view.addView(column);
        // The headline and body views are registered before setNativeAd, so the ad view knows
        // which views show this ad's assets.
        view.setHeadlineView(headline);
        view.setBodyView(body);
        view.setNativeAd(nativeAd);
        // Earlier content is cleared first, so the container holds a single ad view.
        frameContainer.removeAllViews();
        frameContainer.addView(view);
    }
}
