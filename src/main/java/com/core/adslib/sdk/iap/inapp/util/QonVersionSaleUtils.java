/*
 * Builds and buys the super-sale product from the stored IAP config. regular and sale map the
 * config's discount type to a pair of plans, getListProduct prices that pair into an IAPSaleModel,
 * and purchase launches Play Billing for the sale plan through a BillingManager. Both methods
 * report through their listener, synchronously when the config lacks a plan.
 */
package com.core.adslib.sdk.iap.inapp.util;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.core.adslib.sdk.iap.inapp.billing.BillingManager;
import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.model.IAPSaleModel;
import com.core.adslib.sdk.iap.inapp.model.SubscriptionType;

import java.util.List;

/**
 * The super-sale product: the plan that the IAP config's sale discounts (iap_discount_subscription_type:
 * 1 monthly, 2 weekly, else yearly) at its regular and sale price. Qonversion runs in analytics
 * mode here, so the purchase goes to Play Billing; "not purchased" when the flow can't start.
 */
public final class QonVersionSaleUtils {
    public interface SaleProductListener {
        void onProductLoaded(IAPSaleModel model);
    }

    public interface PurchaseSuperSaleListener {
        void checkIapPurchase(boolean purchased);
    }

    /** The model is null when the config lacks the plan or its sale price. */
    public static void getListProduct(Context context, SaleProductListener listener) {
        IAPConfig config = QUtils.getIAPConfig(context);
        // Both helpers switch on the same field, so main and sale always name the same plan; e.g.
        // type 2 gives WEEK and WEEKLY_SALE.
        SkuDetails main = config.plan(regular(config));
        SkuDetails sale = config.plan(sale(config));
        if (main == null || sale == null) {
            listener.onProductLoaded(null);
            return;
        }
        IAPSaleModel model = new IAPSaleModel();
        model.priceMain = main.getPrice();
        model.priceSale = sale.getPrice();
        // Percent off from the micro amounts: main 4,990,000 and sale 2,490,000 give 100 × (1 −
        // 0.499) ≈ 50.1.
        model.ratioSale = 100 * (1 - (double) sale.getPriceAmountMicros() / main.getPriceAmountMicros());
        listener.onProductLoaded(model);
    }

    /** The store's answer comes once the purchase flow has started; false when it can't start. */
    public static void purchase(Context context, PurchaseSuperSaleListener listener) {
        IAPConfig config = QUtils.getIAPConfig(context);
        SkuDetails sale = config.plan(sale(config));
        if (sale == null) {
            listener.checkIapPurchase(false);
            return;
        }
        // A one-slot array lets the anonymous listener read a flag that is set after the listener
        // is created; updates that arrive before the flow has started are ignored.
        boolean[] started = new boolean[1];
        BillingManager billing = new BillingManager(context, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // Any non-empty purchase list counts as bought.
                if (started[0]) listener.checkIapPurchase(!purchases.isEmpty());
            }

            @Override
            public void onPurchaseCanceled(boolean cancel) {
            }
        });
        // context must be an Activity, since the billing flow is launched from one; only an OK
        // response code counts as started.
        started[0] = billing.initiatePurchaseFlow((Activity) context, sale).getResponseCode()
                == BillingClient.BillingResponseCode.OK;
        if (!started[0]) {
            listener.checkIapPurchase(false);
        }
    }

    /**
     * With the default type 0 the yearly pair is used.
     */
    private static SubscriptionType regular(IAPConfig config) {
        switch (config.iap_discount_subscription_type) {
            case 1: return SubscriptionType.MOTH;
            case 2: return SubscriptionType.WEEK;
            default: return SubscriptionType.YEAR;
        }
    }

    private static SubscriptionType sale(IAPConfig config) {
        switch (config.iap_discount_subscription_type) {
            case 1: return SubscriptionType.MONTHLY_SALE;
            case 2: return SubscriptionType.WEEKLY_SALE;
            default: return SubscriptionType.YEARLY_SALE;
        }
    }
}
