// Stand-in for the AppsFlyer purchase connector's Store (not served).
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
