/*
 * Four country tiers with no code of their own, declared from VIP down to LOW.
 */
package com.core.adslib.sdk.iap.segment.model;

public enum CountryType {
    VIP, HIGH, MEDIUM, LOW
}
