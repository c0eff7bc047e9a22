// Stand-in for the AppsFlyer purchase connector (not served): with no billing purchases to observe,
// it reports nothing.
package com.appsflyer.api;

import android.content.Context;

import com.appsflyer.internal.models.InAppPurchaseValidationResult;
import com.appsflyer.internal.models.SubscriptionValidationResult;

import java.util.List;
import java.util.Map;

public final class PurchaseClient {
    private PurchaseClient() {}

    public void startObservingTransactions() {}

    public interface SubscriptionPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<Object> purchaseEvents);
    }

    public interface InAppPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<Object> purchaseEvents);
    }

    public interface SubscriptionPurchaseValidationResultListener {
        void onResponse(Map<String, SubscriptionValidationResult> result);
        void onFailure(String message, Throwable error);
    }

    public interface InAppPurchaseValidationResultListener {
        void onResponse(Map<String, InAppPurchaseValidationResult> result);
        void onFailure(String message, Throwable error);
    }

    /**
     * Every setter ignores its argument and build keeps nothing, so the data sources and
     * validation listeners passed in are never called.
     */
    public static final class Builder {
        public Builder(Context context, Store store) {}

        public Builder logSubscriptions(boolean enabled) { return this; }
        public Builder autoLogInApps(boolean enabled) { return this; }
        public Builder setSandbox(boolean sandbox) { return this; }
        public Builder setSubscriptionPurchaseEventDataSource(SubscriptionPurchaseEventDataSource source) { return this; }
        public Builder setInAppPurchaseEventDataSource(InAppPurchaseEventDataSource source) { return this; }
        public Builder setSubscriptionValidationResultListener(SubscriptionPurchaseValidationResultListener l) { return this; }
        public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener l) { return this; }
        public PurchaseClient build() { return new PurchaseClient(); }
    }
}
