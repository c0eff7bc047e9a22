/*
 * init must run before checkEntitlements or purchase, since both use the BillingManager it
 * creates. Config and offers are read through getFlowConfigDB, inherited from Flow, and handed to
 * the callback directly. Purchase answers instead come back through the BillingUpdatesListener
 * methods, which report only while reportEntitlements is set. Each report calls getIapResponse and
 * then onFinish, and after detach no further reports are made.
 */
package com.core.adslib.sdk.iap.inapp.base;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.core.adslib.sdk.iap.flow.Flow;
import com.core.adslib.sdk.iap.inapp.billing.BillingManager;
import com.core.adslib.sdk.iap.inapp.interfaces.IAPCallback;
import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.iap.inapp.model.IAPResponse;
import com.core.adslib.sdk.iap.inapp.model.SubscriptionType;
import com.core.adslib.sdk.openbeta.AdsTestUtils;

import java.util.List;

/**
 * Runs the purchase checks and purchases of one screen over Play Billing (BillingManager), with
 * the plans that the IAP config lists, and reports them to the screen's IAPCallback. Purchase
 * state itself is recorded by BillingManager through IAPVerify.
 */
public class IAPEngine extends Flow implements BillingManager.BillingUpdatesListener {
    private final Context context;
    /**
     * Cleared by detach. Every step that calls it checks for null first, so answers that arrive
     * after detach are dropped.
     */
    private IAPCallback callback;
    private BillingManager billingManager;
    /** Set by checkEntitlements and a started purchase flow: only what was asked for is reported. */
    private boolean reportEntitlements;

    public IAPEngine(Context context, IAPCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void init() {
        // The BillingManager gets this engine as its listener, so its answers arrive in the
        // override methods below.
        billingManager = new BillingManager(context, this);
    }

    public void getConfig() {
        if (callback != null) {
            // The whole FlowConfig from getFlowConfigDB is handed over, with no billing call.
            callback.getIapConfig(getFlowConfigDB(context));
        }
    }

    public void checkEntitlements() {
        // The flag is set before the query starts, so whichever listener method answers reports
        // once and clears the flag.
        reportEntitlements = true;
        billingManager.queryPurchases();
    }

    /** The plans that the IAP config offers, with their store prices; nothing when it offers none. */
    public void getOffers() {
        IAPConfig config = getFlowConfigDB(context).iapConfig;
        // With no plans or no callback, no model is built and getIapModel is not called.
        if (config.iap_plans == null || config.iap_plans.isEmpty() || callback == null) {
            return;
        }
        IAPModel model = new IAPModel();
        SkuDetails weekly = config.plan(SubscriptionType.WEEK);
        SkuDetails monthly = config.plan(SubscriptionType.MOTH);
        SkuDetails yearly = config.plan(SubscriptionType.YEAR);
        SkuDetails lifetime = config.plan(SubscriptionType.LIFETIME);
        SkuDetails weeklySale = config.plan(SubscriptionType.WEEKLY_SALE);
        SkuDetails monthlySale = config.plan(SubscriptionType.MONTHLY_SALE);
        SkuDetails yearlySale = config.plan(SubscriptionType.YEARLY_SALE);
        // The trial is judged from the weekly plan only, by a non-empty free trial period on it.
        model.isHasTrial = weekly != null && !weekly.getFreeTrialPeriod().isEmpty();
        // The currency comes from the last non-null plan in this order, so lifetime wins over
        // yearly when both exist.
        for (SkuDetails plan : new SkuDetails[]{weekly, monthly, yearly, lifetime}) {
            if (plan != null) model.priceCurrencyCode = plan.getPriceCurrencyCode();
        }
        if (lifetime != null) model.priceProduct = lifetime.getPrice();
        if (weekly != null) {
            model.priceSubscriptionWeekly = weekly.getPrice();
            model.valueSubWeekly = weekly.getPriceAmountMicros();
        }
        if (monthly != null) {
            model.priceSubscriptionMonthly = monthly.getPrice();
            model.valueSubMonthly = monthly.getPriceAmountMicros();
            // The monthly saving is measured against four weekly payments, and the yearly saving
            // against fifty-two.
            model.savePriceMonthly = saving(monthly, weekly, 4);
        }
        if (yearly != null) {
            model.priceSubscriptionYearly = yearly.getPrice();
            model.valueSubYearly = yearly.getPriceAmountMicros();
            model.savePriceYearly = saving(yearly, weekly, 52);
        }
        if (weeklySale != null) {
            model.priceSubscriptionWeeklySale = weeklySale.getPrice();
            model.valueSubWeeklySale = weeklySale.getPriceAmountMicros();
        }
        if (monthlySale != null) {
            model.priceSubscriptionMonthlySale = monthlySale.getPrice();
            model.valueSubMonthlySale = monthlySale.getPriceAmountMicros();
        }
        if (yearlySale != null) {
            model.priceSubscriptionYearlySale = yearlySale.getPrice();
            model.valueSubYearlySale = yearlySale.getPriceAmountMicros();
        }
        callback.getIapModel(model);
    }

    /** What the plan saves against paying weekly for as many weeks, in percent: "52%". */
    private static String saving(SkuDetails plan, SkuDetails weekly, int weeks) {
        // No weekly plan, or a weekly price of zero, would leave nothing to divide by, so the
        // saving is empty instead.
        if (weekly == null || weekly.getPriceAmountMicros() <= 0) return "";
        // Example: weekly at 2,000,000 micros and yearly at 50,000,000. Fifty-two weeks cost
        // 104,000,000, and 100 minus 48.08 rounds to 52, giving "52%". A plan dearer than the
        // weeks it covers gives a negative percent.
        return Math.round(100 - 100.0 * plan.getPriceAmountMicros() / (weeks * weekly.getPriceAmountMicros())) + "%";
    }

    /**
     * Opens the store's purchase flow for the plan that the IAP config lists. When it can't start
     * (no such plan, or the store refuses), the answer is "not purchased"; otherwise the store's
     * answer comes through onPurchasesUpdated.
     */
    public void purchase(SubscriptionType type) {
        SkuDetails plan = getFlowConfigDB(context).iapConfig.plan(type);
        // context is cast to Activity, so the engine must be built with an Activity for a purchase
        // to start.
        if (plan == null || billingManager.initiatePurchaseFlow((Activity) context, plan).getResponseCode()
                != BillingClient.BillingResponseCode.OK) {
            report(new IAPResponse(false));
            return;
        }
        // The flag is set only after the store accepted the launch, so the later
        // onPurchasesUpdated reports the outcome.
        reportEntitlements = true;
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
            // The answer reported is the stored purchase state that AdsTestUtils holds, not the
            // purchases list passed in.
            report(new IAPResponse(AdsTestUtils.isInAppPurchase(context)));
        }
    }

    /** cancel is true for a subscription that no longer renews; an empty store answer gives false. */
    @Override
    public void onPurchaseCanceled(boolean cancel) {
        // The cancel flag is saved every time, even when no report was asked for.
        AdsTestUtils.setUserCancelPurchase(context, cancel);
        // Only a user who still has no purchase gets a negative report here. With a purchase in
        // force, the flag stays set for the next answer.
        if (reportEntitlements && !AdsTestUtils.isInAppPurchase(context)) {
            reportEntitlements = false;
            report(new IAPResponse(false));
        }
    }
}
