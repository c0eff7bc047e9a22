/*
 * Tells the screen, through IAPCallback, which purchase screen variant to show.
 */
package com.core.adslib.sdk.iap.inapp.model;

/**
 * The purchase screens, by the KEY_IAP_SCREEN names the app uses.
 */
public enum IAPViewType {
    IN_APP, SALE, TRIAL
}
