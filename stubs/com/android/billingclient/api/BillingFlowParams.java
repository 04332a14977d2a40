// Stand-in for Google Play Billing's BillingFlowParams (com.android.billingclient:billing).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** The products a purchase flow is started for. */
public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> list) {
        this.productDetailsParamsList = list;
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> list;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.list = new ArrayList<>(list);
            return this;
        }

        public BillingFlowParams build() {
            if (list == null || list.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            return new BillingFlowParams(list);
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /**
             * Unlike Play Billing, which requires an offer token when the product is a
             * subscription, this stub checks only that product details were set.
             */
            public ProductDetailsParams build() {
                if (productDetails == null) {
                    throw new IllegalArgumentException("ProductDetails is required");
                }
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
