// Stand-in for the Qonversion SDK (not served): it is used for analytics only, keeps the user
// properties it is given, and has no purchases to sync.
package com.qonversion.android.sdk;

import com.qonversion.android.sdk.dto.properties.QUserPropertyKey;

import java.util.EnumMap;
import java.util.Map;

public final class Qonversion {
    private static Qonversion sharedInstance;
    public final QonversionConfig config;
    public final Map<QUserPropertyKey, String> userProperties = new EnumMap<>(QUserPropertyKey.class);

    private Qonversion(QonversionConfig config) { this.config = config; }

    public static synchronized Qonversion initialize(QonversionConfig config) {
        sharedInstance = new Qonversion(config);
        return sharedInstance;
    }

    public static synchronized Qonversion getSharedInstance() {
        if (sharedInstance == null) throw new IllegalStateException("Qonversion has not been initialized");
        return sharedInstance;
    }

    public void syncHistoricalData() {}

    public void setUserProperty(QUserPropertyKey key, String value) { userProperties.put(key, value); }
}
