/*
 * Holds the AdMob application id as a compile-time constant in a class that cannot be
 * instantiated.
 */
package com.core.adslib.sdk.openbeta;

/**
 * Ad ids fixed in the app. The AdMob app id is Google's published sample id.
 */
public final class AdsIdConstants {
    public static final String Admob_APP_ID = "ca-app-pub-3940256099942544~3347511713";

    private AdsIdConstants() {
    }
}
