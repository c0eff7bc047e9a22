// Stand-in for the AppsFlyer purchase connector's SubscriptionValidationResult (not served).
package com.appsflyer.internal.models;

public final class SubscriptionValidationResult {
}
