/*
 * Passes the purchased flag straight to AdsTestUtils.setInAppPurchase; the class holds no state
 * and cannot be instantiated.
 */
package com.core.adslib.sdk.iap.inapp.handlers;

import android.content.Context;

import com.core.adslib.sdk.openbeta.AdsTestUtils;

/**
 * Records what the store reported about the user's purchases; the ad code reads it back through
 * AdsTestUtils.isInAppPurchase.
 */
public final class IAPVerify {
    private IAPVerify() {
    }

    public static void setIAP(Context context, boolean purchased) {
        AdsTestUtils.setInAppPurchase(context, purchased);
    }
}
