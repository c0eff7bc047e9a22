// Stand-in for the Qonversion SDK's QLaunchMode (not served).
package com.qonversion.android.sdk.dto;

public enum QLaunchMode {
    Analytics, SubscriptionManagement
}
