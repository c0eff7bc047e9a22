/*
 * Wraps a Play Billing BillingClient for one context and reports purchase state through a
 * BillingUpdatesListener. The constructor starts a connection; once it succeeds, it notifies the
 * listener and runs queryPurchases. That query checks in-app purchase history first, records the
 * IAP flag via IAPVerify, and only falls through to active subscriptions when no history exists.
 * Purchases from both the query and live purchase flows pass through onPurchasesUpdated and
 * handlePurchase, which acknowledge, signature-check and collect them into mPurchases before the
 * listener receives that list. mIsServiceConnected, updated by the connection callbacks, decides
 * whether requests run at once or reconnect first.
 */
package com.core.adslib.sdk.iap.inapp.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.core.adslib.sdk.iap.inapp.handlers.IAPVerify;
import com.google.android.gms.common.util.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {
    public static final int BILLING_MANAGER_NOT_INITIALIZED  = -1;

    private static final String TAG = "BillingManager";

    /** A reference to BillingClient **/
    private BillingClient mBillingClient;

    /**
     * Any Context, not necessarily an Activity; it is used to build the client and is passed to
     * IAPVerify.
     */
    private final Context mActivity;

    /**
     * Verified purchases gathered by handlePurchase. The list is cleared only at the start of a
     * successful query result, so live purchase updates append to whatever the last query left.
     */
    private final List<Purchase> mPurchases = new ArrayList<>();

    private final BillingUpdatesListener mBillingUpdatesListener;

    /**
     * Set true only after a setup response of 0 and reset on disconnect; executeServiceRequest
     * reads it to decide whether to reconnect first.
     */
    private boolean mIsServiceConnected;

    /**
     * Used by Security.verifyPurchase for every signature check in handlePurchase.
     */
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Listener to the updates that happen when the billing client is set up, the purchases list
     * was updated or a purchase is not auto-renewing
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();
        void onPurchasesUpdated(List<Purchase> purchases);
        void onPurchaseCanceled(boolean cancel);

    }

    public Context getContext() { return mActivity; }

    /**
     * Response code 0 is the billing library's OK; any other code is logged and reported as
     * unsupported. The client must already be built, which the constructor always does.
     */
    public boolean areSubscriptionsSupported() {
        BillingResult billingResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    public BillingManager(Context activity, final BillingUpdatesListener updatesListener) {
        Log.d(TAG, "Creating Billing client.");
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;

        
        // A null context throws IllegalArgumentException before the client builder is reached.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        Log.d(TAG, "Starting setup.");
        // The runnable runs only when setup reports response code 0. If setup fails, the listener
        // is never told that setup finished and no query is made.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // Notifying the listener that billing client is ready
                mBillingUpdatesListener.onBillingClientSetupFinished();
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                queryPurchases();
            }
        });
    }

    /**
     * Start a purchase flow for the product; the returned result tells whether it could start
     */
    public BillingResult initiatePurchaseFlow(Activity activity, SkuDetails skuDetails) {
        // Only starts the flow; the outcome arrives later through onPurchasesUpdated, since this
        // manager is the client's purchases-updated listener.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        return mBillingClient.launchBillingFlow(activity, params);
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */

    private void onQueryPurchasesFinished(BillingResult result, List<Purchase> purchases) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (mBillingClient == null || result.getResponseCode() != 0) {
            Log.w(TAG, "Billing client was null or result code (" + result.getResponseCode() + ") was bad - quitting");
            return;
        }

        Log.d(TAG, "Query inventory was successful.");

        // Update the UI and purchases inventory with new list of purchases
        mPurchases.clear();
        // Clearing first means the list reported to the listener holds only this query's verified
        // purchases; onPurchasesUpdated then treats the query like a live update.
        onPurchasesUpdated(result, purchases);
    }

    /**
     * Query purchases across various use cases and deliver the result in a formalized way through
     * a listener
     */

    public void queryPurchases() {
        final long time = System.currentTimeMillis();
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Queries the in-app purchase history first, then the subscriptions.
                QueryPurchaseHistoryParams.Builder historyParams = QueryPurchaseHistoryParams.newBuilder();
                historyParams.setProductType("inapp");
                mBillingClient.queryPurchaseHistoryAsync(historyParams.build(), new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                        // Any in-app history record at all marks the user as IAP and ends the
                        // query here, without checking subscriptions or calling the listener.
                        if (!CollectionUtils.isEmpty(list)) {
                            IAPVerify.setIAP(getContext(), true);
                            return;
                        }

                        // Reached when the in-app history is empty or null, whatever the history
                        // query's billing result.
                        if (areSubscriptionsSupported()) {
                            QueryPurchasesParams.Builder purchasesParams = QueryPurchasesParams.newBuilder();
                            purchasesParams.setProductType("subs");
                            mBillingClient.queryPurchasesAsync(purchasesParams.build(), new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchasesList) {
                                    // Active subscriptions set the IAP flag and are processed like
                                    // a live update. When there are none, the flag is cleared and
                                    // the listener gets onPurchaseCanceled(false).
                                    if (!CollectionUtils.isEmpty(purchasesList)) {
                                        IAPVerify.setIAP(getContext(), true);
                                        onQueryPurchasesFinished(result, purchasesList);

                                    } else {
                                        IAPVerify.setIAP(getContext(), false);
                                        if (mBillingUpdatesListener != null) {
                                            mBillingUpdatesListener.onPurchaseCanceled(false);
                                        }

                                    }

                                }
                            });
                        } else {
                            // When subscriptions are unsupported, the IAP flag is left unchanged
                            // and the listener hears nothing.
                            Log.w(TAG, "queryPurchases() got an error response code: " );
                        }
                    }
                });

            }
        } );

    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */

    @Override

    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onPurchasesUpdated: $responseCode $debugMessage :: " + responseCode + " :: " + billingResult.getDebugMessage());
        switch (responseCode) {
            case 0:
                // A null list with an OK code ends here, so the listener is not called.
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    return;
                } else {
                    Log.d(TAG, "onPurchasesUpdated: purchase list" + purchases.size());
                }

                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }

                // Reports the shared mPurchases list itself, after every purchase in this batch
                // has gone through handlePurchase.
                mBillingUpdatesListener.onPurchasesUpdated(mPurchases);

                break;
            // Codes follow BillingResponseCode: 1 is user canceled, 7 is item already owned and 5
            // is developer error. These, and every other non-zero code, are only logged and never
            // reach the listener.
            case 1:
                Log.d(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case 7:
                Log.d(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case 5:
                Log.d(TAG, "onPurchasesUpdated: Developer error means that Google Play " + "does not recognize the configuration. If you are just getting started, " + "make sure you have configured the application correctly in the " + "Google Play Console. The SKU product ID must match and the APK you " + "are using must be signed with release keys.");
                break;
            default:
                break;
        }
    }

    private void handlePurchase(Purchase purchase) {

        if (mBillingUpdatesListener != null) {
            // Auto-renewing purchases report onPurchaseCanceled(false) and all others report true.
            // This runs before the signature check, so even purchases later skipped as unverified
            // trigger it.
            if (purchase.isAutoRenewing()) {
                mBillingUpdatesListener.onPurchaseCanceled(false);
            } else {
                mBillingUpdatesListener.onPurchaseCanceled(true);

            }
        }

        // Acknowledge a purchased item that has not been acknowledged yet
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            // Purchase state 1 is PURCHASED, so pending purchases are not acknowledged until a
            // later update shows them as purchased.
            String purchaseToken = purchase.getPurchaseToken();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
            params.setPurchaseToken(purchaseToken);

            // Acknowledgement is asynchronous and its result is only logged; handling continues
            // with signature verification without waiting.
            mBillingClient.acknowledgePurchase(params.build(), new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    Log.d(TAG, "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                }
            });
        }

        // A failed check keeps the purchase out of mPurchases, but the acknowledgement above has
        // already been sent.
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            // Invalid purchase
            Log.i(TAG, "Got a purchase: " + purchase + "; but signature is bad." + " Skipping...");
            return;
        }

        Log.d(TAG, "Got a verified purchase: " + purchase);

        mPurchases.add(purchase);

    }

    private boolean verifyValidSignature(String signedData, String signature) {
        // An IOException from verification counts as an invalid signature rather than propagating.
        try {
            return Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Runs immediately when connected. Otherwise the request is handed to a new connection attempt
     * and runs only if that setup succeeds, so a failed reconnect drops it without notice.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    public void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                Log.d(TAG, "Setup finished. Response code: " + responseCode);

                // Non-zero setup codes leave the flag false and discard executeOnSuccess.
                if (responseCode == 0) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes the next executeServiceRequest reconnect before it runs
                // the request.
                mIsServiceConnected = false;
            }
        } );
    }
}
