/*
 * A plain data holder filled through its Builder. Each setter writes one field and returns the
 * builder so calls chain, and build hands back the very object being filled.
 */
package com.core.adslib.sdk.iap.flow;

import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.segment.model.AppUserInfo;
import com.core.adslib.sdk.iap.segment.model.AppUserProperty;
import com.core.adslib.sdk.iap.segment.model.CountryType;
import com.core.adslib.sdk.iap.segment.model.DeviceType;

/**
 * Everything the purchase flow decides on: settings, the user's history and attribution, device.
 */
public class FlowConfig {
    public int appVersionCode;
    public boolean isSplash;
    public DeviceType deviceType;
    /**
     * The builder has no setter for countryType, so it stays null unless the field is assigned
     * directly.
     */
    public CountryType countryType;
    public IAPConfig iapConfig;
    public AppUserProperty userProperty;
    public AppUserInfo appUserInfo;

    public static class Builder {
        /**
         * The builder owns one FlowConfig and build returns it rather than a copy. Setters called
         * after build still change the returned object, and calling build twice gives the same
         * instance.
         */
        private final FlowConfig config = new FlowConfig();

        public Builder setAppVersionCode(int code) {
            config.appVersionCode = code;
            return this;
        }

        public Builder setDeviceType(DeviceType type) {
            config.deviceType = type;
            return this;
        }

        public Builder isSplash(boolean splash) {
            config.isSplash = splash;
            return this;
        }

        public Builder setIapConfig(IAPConfig iapConfig) {
            config.iapConfig = iapConfig;
            return this;
        }

        public Builder setUserProperty(AppUserProperty property) {
            config.userProperty = property;
            return this;
        }

        public Builder setUserInfo(AppUserInfo info) {
            config.appUserInfo = info;
            return this;
        }

        public FlowConfig build() {
            return config;
        }
    }
}
