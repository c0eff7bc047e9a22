// Stand-in for internal timing of Google Mobile Ads (the ads SDK is not served): records how long
// each step took.
package com.google.android.gms.ads.internal;

import java.util.HashMap;
import java.util.Map;

public class zzk {
    public final Timings h = new Timings();

    public static class Timings {
        public final Map<Integer, Long> durations = new HashMap<>();
        public final Map<Integer, String> errors = new HashMap<>();

        public void zzd(int step, long millis) {
            durations.put(step, millis);
        }

        public void zze(int step, long millis, String error) {
            durations.put(step, millis);
            errors.put(step, error);
        }
    }
}
