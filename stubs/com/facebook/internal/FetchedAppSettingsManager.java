// Stand-in for the Facebook SDK's FetchedAppSettingsManager (not served): no app settings are ever
// fetched, so there are none.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {}

    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) { return null; }
}
