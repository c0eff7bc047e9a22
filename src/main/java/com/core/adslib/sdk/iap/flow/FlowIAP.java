/*
 * Checks that decide when purchase screens may appear, all taking a Context.
 * numberShowIapScreenAppOpen returns a count, while the others answer yes or no.
 */
package com.core.adslib.sdk.iap.flow;

import android.content.Context;

/**
 * When the purchase screens may be shown.
 */
public interface FlowIAP {
    boolean checkShowIapFeaturesDialog(Context context);

    int numberShowIapScreenAppOpen(Context context);

    boolean checkShowIapDiscount(Context context);

    boolean checkShowIapDiscountWithDialog(Context context);

    boolean checkShowIapDiscountAppOpen(Context context);

    boolean checkShowIapAppOpen(Context context);
}
