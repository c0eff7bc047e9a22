/*
 * Keys of IAPConfig.iap_plans; every regular plan except LIFETIME has a sale counterpart.
 */
package com.core.adslib.sdk.iap.inapp.model;

/** The plans a purchase can be made for: the regular ones and the flash-sale prices. */
public enum SubscriptionType {
    WEEK, MOTH, YEAR, LIFETIME, WEEKLY_SALE, MONTHLY_SALE, YEARLY_SALE
}
