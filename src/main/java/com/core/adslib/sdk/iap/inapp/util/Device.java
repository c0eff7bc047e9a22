package com.core.adslib.sdk.iap.inapp.util;

import com.core.adslib.sdk.iap.segment.model.DeviceType;

/**
 * Classes the device by its memory and cores.
 */
public final class Device {
    private Device() {
    }

    /** HIGH from 4 GB of heap-visible memory and 8 cores, LOW under 2 GB or 4 cores. */
    public static DeviceType getDeviceType() {
        Runtime runtime = Runtime.getRuntime();
        long memoryMb = runtime.maxMemory() / (1024 * 1024);
        int cores = runtime.availableProcessors();
        if (memoryMb >= 4096 && cores >= 8) {
            return DeviceType.HIGH;
        }
        if (memoryMb < 2048 || cores < 4) {
            return DeviceType.LOW;
        }
        return DeviceType.MEDIUM;
    }
}
