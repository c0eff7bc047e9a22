/*
 * Tiers that Device.getDeviceType returns from memory and core count.
 */
package com.core.adslib.sdk.iap.segment.model;

public enum DeviceType {
    HIGH, MEDIUM, LOW
}
