/*
 * Sorts the device into HIGH, MEDIUM or LOW from its total memory, read from /proc/meminfo, and
 * the processor count the runtime reports.
 */
package com.core.adslib.sdk.iap.inapp.util;

import com.core.adslib.sdk.iap.segment.model.DeviceType;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Classes the device by its memory and cores.
 */
public final class Device {
    private Device() {
    }

    /** HIGH from 4 GB of device memory and 8 cores, LOW under 2 GB or 4 cores. */
    public static DeviceType getDeviceType() {
        Runtime runtime = Runtime.getRuntime();
        // Example: 6 GB with 6 cores misses HIGH on cores and escapes LOW, so it is MEDIUM; 8 GB
        // with 2 cores is LOW.
        long memoryMb = totalMemoryMb(runtime);
        int cores = runtime.availableProcessors();
        if (memoryMb >= 4096 && cores >= 8) {
            return DeviceType.HIGH;
        }
        if (memoryMb < 2048 || cores < 4) {
            return DeviceType.LOW;
        }
        return DeviceType.MEDIUM;
    }

    private static long totalMemoryMb(Runtime runtime) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // MemTotal is given in kB, so a line like "MemTotal: 3906000 kB" becomes 3814
                    // MB.
                    String[] parts = line.trim().split("\\s+");
                    return Long.parseLong(parts[1]) / 1024;
                }
            }
        } catch (IOException | RuntimeException e) {
            // use the heap limit below
        }
        // When the file or its line can't be read or parsed, this falls back to the app's heap
        // limit, which measures the app's heap rather than the device's memory.
        return runtime.maxMemory() / (1024 * 1024);
    }
}
