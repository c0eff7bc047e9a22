// Stand-in for Play Billing's Purchase (not served): a purchase parsed from its JSON form.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
    public String getPurchaseToken() { return parsedJson.optString("token", parsedJson.optString("purchaseToken")); }
    public boolean isAcknowledged() { return parsedJson.optBoolean("acknowledged", true); }
    public boolean isAutoRenewing() { return parsedJson.optBoolean("autoRenewing"); }

    /** The JSON keeps 0 for purchased and 4 for pending. */
    public int getPurchaseState() {
        // Any value other than 0 and 4, or a missing key, gives UNSPECIFIED_STATE in this stub,
        // unlike Play Billing, which answers PENDING for 4 and PURCHASED for anything else.
        switch (parsedJson.optInt("purchaseState", 1)) {
            case 0: return PurchaseState.PURCHASED;
            case 4: return PurchaseState.PENDING;
            default: return PurchaseState.UNSPECIFIED_STATE;
        }
    }
}
