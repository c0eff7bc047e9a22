/*
 * Prices start as empty strings rather than null, and ratioSale starts at zero until filled.
 */
package com.core.adslib.sdk.iap.inapp.model;

/** The super-sale product: its regular and sale prices as shown, and the discount in percent. */
public class IAPSaleModel {
    public String priceMain = "";
    public String priceSale = "";
    public double ratioSale;
}
