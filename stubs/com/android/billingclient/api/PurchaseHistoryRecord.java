// Stand-in for Play Billing's PurchaseHistoryRecord (not served).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;

    /**
     * The text is kept unparsed, so malformed JSON never throws here, unlike Play Billing, whose
     * constructor throws JSONException.
     */
    public PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
}
