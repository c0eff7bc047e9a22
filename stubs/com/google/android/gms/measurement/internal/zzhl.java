// Stand-in for the internal config store of Google Analytics measurement (not served): configs by
// app id, and the cache of values derived from them.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class zzhl {
    public final Map<String, Config> i = new HashMap<>();
    public final Derived k = new Derived();

    /** Checks that the store runs on its worker (there is one thread here). */
    public void b1() {}

    /** Derives the cached values of a config. */
    public void k1(String appId, Config config) {
        synchronized (k.g) {
            k.f.a.put(appId, config.value);
        }
    }

    /** Drops what was derived for an app id with no config. */
    public void v1(String appId) {
        synchronized (k.g) {
            k.f.a.remove(appId);
        }
    }

    /** One app's config: how many entries it has and the value derived from it. */
    public static class Config {
        public int count;
        public Object value;

        public int w() { return count; }
    }

    public static class Derived {
        public final Object g = new Object();
        public final Entries f = new Entries();
    }

    public static class Entries {
        public final Map<Object, Object> a = new LinkedHashMap<>();
    }
}
