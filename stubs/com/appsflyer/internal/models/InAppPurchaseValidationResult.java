// Stand-in for the AppsFlyer purchase connector's InAppPurchaseValidationResult (not served).
package com.appsflyer.internal.models;

public final class InAppPurchaseValidationResult {
}
