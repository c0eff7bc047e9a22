// Stand-in for Play Billing's BillingClient (not served). There is no Play Store to talk to: the
// connection is set up, and the user owns nothing, unless a test stores purchases through
// setOwnedPurchasesForTest. Nothing can be paid for: a purchase flow answers ITEM_UNAVAILABLE.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /**
     * Static, so every client and every test share it until setOwnedPurchasesForTest replaces it.
     */
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    /** For tests only: the purchases that queries report from now on (subscriptions). */
    public static void setOwnedPurchasesForTest(List<Purchase> purchases) {
        ownedPurchases.clear();
        if (purchases != null) ownedPurchases.addAll(purchases);
    }

    public abstract BillingResult isFeatureSupported(String feature);
    public abstract void startConnection(BillingClientStateListener listener);
    public abstract void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener);
    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);
    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);
    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A no-op here. Play Billing's builder records this, and its build refuses to run without
         * it.
         */
        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new LocalClient(listener); }
    }

    private static final class LocalClient extends BillingClient {
        private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
        private final PurchasesUpdatedListener listener;

        LocalClient(PurchasesUpdatedListener listener) { this.listener = listener; }

        @Override
        public BillingResult isFeatureSupported(String feature) { return OK; }

        /**
         * The listener is called at once inside startConnection, unlike Play Billing, which
         * reports setup later.
         */
        @Override
        public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(OK); }

        @Override
        public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
            // Always empty, whatever was set as owned.
            listener.onPurchaseHistoryResponse(OK, Collections.emptyList());
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            boolean subs = ProductType.SUBS.equals(params.getProductType());
            listener.onQueryPurchasesResponse(OK, subs ? new ArrayList<>(ownedPurchases) : new ArrayList<>());
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            listener.onAcknowledgePurchaseResponse(OK);
        }

        /** As Play does when a flow can't start, the answer is returned and also sent to the listener. */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            BillingResult result = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE,
                    "No store to pay " + params.getSkuDetails().getSku() + " in");
            if (listener != null) listener.onPurchasesUpdated(result, null);
            return result;
        }
    }
}
