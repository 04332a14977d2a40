// Stand-in for Google Play Billing's QueryPurchaseHistoryParams (com.android.billingclient:billing).
package com.android.billingclient.api;

/** Which product type ("inapp" or "subs") a history query asks for. */
public final class QueryPurchaseHistoryParams {
    private final String productType;

    private QueryPurchaseHistoryParams(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new QueryPurchaseHistoryParams(productType);
        }
    }
}
