package com.core.adslib.sdk.iap.inapp.util;

import android.content.Context;

import com.core.adslib.sdk.iap.inapp.model.IAPSaleModel;

/**
 * The super-sale product through Qonversion. The Qonversion in this build offers no products, so
 * no sale product is found and nothing can be bought: a purchase always answers "not purchased".
 */
public final class QonVersionSaleUtils {
    public interface SaleProductListener {
        void onProductLoaded(IAPSaleModel model);
    }

    public interface PurchaseSuperSaleListener {
        void checkIapPurchase(boolean purchased);
    }

    public static void getListProduct(Context context, SaleProductListener listener) {
        listener.onProductLoaded(null);
    }

    public static void purchase(Context context, PurchaseSuperSaleListener listener) {
        listener.checkIapPurchase(false);
    }
}
