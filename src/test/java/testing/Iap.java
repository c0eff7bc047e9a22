/*
 * Holds the in-app purchase fixtures the purchase-screen tests share. CONFIG is assembled once
 * from plan entries and written into preferences by reset, and buyWeekly feeds an owned purchase
 * into the billing stub. Tests call reset first, so static state left by an earlier test is
 * cleared before the screens read it.
 */
package testing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.core.support.baselib.PrefManager;

import org.json.JSONException;

import java.util.Collections;

import app.sale.FlashSaleManager;

/**
 * Test support for the purchase screens: the IAP config as the remote config stores it (its plans
 * as the store lists them), a test's own purchase, and a reset of what outlives a test in the JVM.
 */
public final class Iap {
    /** Weekly with a trial, monthly, yearly, lifetime, and the yearly plan on sale for 5 minutes. */
    public static final String CONFIG = "{\"iap_time_discount\":5,\"iap_discount_subscription_type\":0,"
            + "\"iap_plans\":{"
            + "\"WEEK\":" + plan("weekly", "subs", "$2.99", 2990000, ",\"freeTrialPeriod\":\"P3D\"") + ","
            + "\"MOTH\":" + plan("monthly", "subs", "$7.99", 7990000, "") + ","
            + "\"YEAR\":" + plan("yearly", "subs", "$39.99", 39990000, "") + ","
            + "\"LIFETIME\":" + plan("lifetime", "inapp", "$59.99", 59990000, "") + ","
            + "\"YEARLY_SALE\":" + plan("yearly_sale", "subs", "$19.99", 19990000, "") + "}}";

    private Iap() {
    }

    /**
     * Builds the entry by plain concatenation with no escaping, so no argument may contain a
     * quote. more is appended raw and must start with a comma. Micros are the price times one
     * million: $2.99 gives 2990000.
     */
    private static String plan(String id, String type, String price, long micros, String more) {
        return "{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"price\":\"" + price
                + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"USD\"" + more + "}";
    }

    /** Starts each test with the config stored, no sale manager yet and nothing owned. */
    public static void reset(Context context) {
        // The manager is a static singleton. Clearing it makes the next test build a new one from
        // the config stored below.
        FlashSaleManager.instance = null;
        // Null empties the stub's owned list, so no purchase carries over from another test.
        BillingClient.setOwnedPurchasesForTest(null);
        PrefManager.getInstance(context).storeString("iap_config", CONFIG);
    }

    /** The test's own purchase: the weekly subscription, owned from now on. */
    public static void buyWeekly() throws JSONException {
        // The productId matches the WEEK plan's id in CONFIG. The billing stub reports this
        // purchase only to subscription queries.
        BillingClient.setOwnedPurchasesForTest(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.0001\",\"productId\":\"weekly\",\"purchaseState\":0,"
                        + "\"purchaseToken\":\"token-1\",\"acknowledged\":true,\"autoRenewing\":true}", "")));
    }
}
