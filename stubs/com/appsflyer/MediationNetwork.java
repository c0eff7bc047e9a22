// Stand-in for the AppsFlyer SDK's MediationNetwork (not served).
package com.appsflyer;

public enum MediationNetwork {
    GOOGLE_ADMOB
}
