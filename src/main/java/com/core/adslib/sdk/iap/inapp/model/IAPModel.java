/*
 * Plain holder passed to the screen through IAPCallback.getIapModel. Each plan, regular and sale
 * alike, has a display string and a double value for arithmetic, beside the trial flag, currency
 * code and savings strings; all fields start null, false or zero.
 */
package com.core.adslib.sdk.iap.inapp.model;

/**
 * The store's offer: formatted prices and their numeric values for each plan, regular and sale.
 */
public class IAPModel {
    public boolean isHasTrial;
    public String priceCurrencyCode;
    public String priceProduct;
    public String priceSubscriptionWeekly;
    public String priceSubscriptionMonthly;
    public String priceSubscriptionYearly;
    public String priceSubscriptionWeeklySale;
    public String priceSubscriptionMonthlySale;
    public String priceSubscriptionYearlySale;
    public double valueSubWeekly;
    public double valueSubMonthly;
    public double valueSubYearly;
    public double valueSubWeeklySale;
    public double valueSubMonthlySale;
    public double valueSubYearlySale;
    public String savePriceMonthly;
    public String savePriceYearly;
}
