// Stand-in for the Qonversion SDK's QUserPropertyKey (not served).
package com.qonversion.android.sdk.dto.properties;

public enum QUserPropertyKey {
    AppsFlyerUserId, FirebaseAppInstanceId
}
