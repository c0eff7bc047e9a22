// Stand-in for the AppsFlyer SDK (not served): attribution is never reached, so no conversion data
// arrives, and ad revenue is written to the log only.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) { return this; }

    public void start(Context context) {}

    /**
     * Always answers null, unlike the AppsFlyer SDK, which returns the device's AppsFlyer id.
     */
    public String getAppsFlyerUID(Context context) { return null; }

    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> params) {
        Log.d("AppsFlyerLib", "ad revenue " + data.revenue + " " + data.currencyIso4217Code + " " + params);
    }
}
