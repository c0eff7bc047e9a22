/*
 * Immutable purchase outcome delivered through IAPCallback.getIapResponse; isPurchased is fixed at
 * construction.
 */
package com.core.adslib.sdk.iap.inapp.model;

/**
 * Outcome of a purchase or entitlement check.
 */
public class IAPResponse {
    public final boolean isPurchased;

    public IAPResponse(boolean isPurchased) {
        this.isPurchased = isPurchased;
    }
}
