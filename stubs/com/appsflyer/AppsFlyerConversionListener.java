// Stand-in for the AppsFlyer SDK's AppsFlyerConversionListener (not served).
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);
    void onConversionDataFail(String message);
    void onAppOpenAttribution(Map<String, String> attributionData);
    void onAttributionFailure(String message);
}
