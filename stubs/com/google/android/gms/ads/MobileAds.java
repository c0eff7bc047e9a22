// Stand-in for Google Mobile Ads' MobileAds (not served): initialization completes at once on the
// main thread with no adapters, and the settings are only kept. It notes the ad units that loads
// ask for (each load then reports no fill), for tests to read.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean appMuted;
    private static float appVolume = 1f;

    private static final List<String> requestedAdUnits = new ArrayList<>();

    private MobileAds() {}

    /** The stand-in's own: notes that a load asked for adUnitId. */
    static synchronized void noteRequest(String adUnitId) { requestedAdUnits.add(adUnitId); }

    /** For tests only: the ad units that loads asked for since the last call, oldest first. */
    public static synchronized List<String> takeRequestedAdUnitsForTest() {
        List<String> taken = new ArrayList<>(requestedAdUnits);
        requestedAdUnits.clear();
        return taken;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() { return Collections.emptyMap(); }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }
    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }
    public static void setAppMuted(boolean muted) { appMuted = muted; }
    public static void setAppVolume(float volume) { appVolume = volume; }
}
