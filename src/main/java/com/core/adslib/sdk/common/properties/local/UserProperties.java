/*
 * The defaults describe an organic install with an empty campaign until set.
 */
package com.core.adslib.sdk.common.properties.local;

/**
 * The user's install attribution as the ad library keeps it.
 */
public class UserProperties {
    public String campaign = "";
    public boolean is_organic = true;
}
