package com.core.adslib.sdk.iap.inapp.base;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.core.adslib.sdk.iap.flow.Flow;
import com.core.adslib.sdk.iap.inapp.billing.BillingManager;
import com.core.adslib.sdk.iap.inapp.interfaces.IAPCallback;
import com.core.adslib.sdk.iap.inapp.model.IAPResponse;
import com.core.adslib.sdk.iap.inapp.model.SubscriptionType;
import com.core.adslib.sdk.openbeta.AdsTestUtils;

import java.util.List;

/**
 * Runs the purchase checks of one screen over Play Billing (BillingManager) and reports them to
 * the screen's IAPCallback. Purchase state itself is recorded by BillingManager through IAPVerify.
 */
public class IAPEngine extends Flow implements BillingManager.BillingUpdatesListener {
    private final Context context;
    private IAPCallback callback;
    private BillingManager billingManager;
    /** Set by checkEntitlements: only an asked-for check is reported to the screen. */
    private boolean reportEntitlements;

    public IAPEngine(Context context, IAPCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void init() {
        billingManager = new BillingManager(context, this);
    }

    public void getConfig() {
        if (callback != null) {
            callback.getIapConfig(getFlowConfigDB(context));
        }
    }

    public void checkEntitlements() {
        reportEntitlements = true;
        billingManager.queryPurchases();
    }

    /** Offers come from the store's product list; Play Billing has none to give here. */
    public void getOffers() {
    }

    /** Without a product from the store nothing can be bought, so the answer is "not purchased". */
    public void purchase(SubscriptionType type) {
        report(new IAPResponse(false));
    }

    public void detach() {
        callback = null;
    }

    private void report(IAPResponse response) {
        if (callback != null) {
            callback.getIapResponse(response);
            callback.onFinish();
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        if (reportEntitlements) {
            reportEntitlements = false;
            report(new IAPResponse(AdsTestUtils.isInAppPurchase(context)));
        }
    }

    /** cancel is true for a subscription that no longer renews; an empty store answer gives false. */
    @Override
    public void onPurchaseCanceled(boolean cancel) {
        AdsTestUtils.setUserCancelPurchase(context, cancel);
        if (reportEntitlements && !AdsTestUtils.isInAppPurchase(context)) {
            reportEntitlements = false;
            report(new IAPResponse(false));
        }
    }
}
