// Stand-in for Play Billing's QueryPurchaseHistoryParams (not served).
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    private final String productType;

    QueryPurchaseHistoryParams(String productType) { this.productType = productType; }

    public String getProductType() { return productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * A missing product type still builds here, unlike Play Billing, which throws
         * IllegalArgumentException.
         */
        public QueryPurchaseHistoryParams build() { return new QueryPurchaseHistoryParams(productType); }
    }
}
