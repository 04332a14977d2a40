// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing); it never connects to a store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Without a store, setup ends in BILLING_UNAVAILABLE and nothing is owned. A test makes the store
 * available with {@link #setTestPurchases}; then setup succeeds and queries return those purchases
 * (and the product details set with {@link #setTestProductDetails}). A purchase flow never
 * completes: the store answers that it can't sell here, or that the product is already owned.
 * Every answer is posted to the main looper, as the real client answers asynchronously.
 */
public final class BillingClient {
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    private static final List<ProductDetails> testProductDetails = new ArrayList<>();
    private static boolean storeAvailable = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** Test hook: the store becomes available and owns these purchases of the given product type. */
    public static synchronized void setTestPurchases(String productType, List<Purchase> purchases) {
        storeAvailable = true;
        testPurchases.put(productType, new ArrayList<>(purchases));
    }

    /** Test hook: the store knows these products. */
    public static synchronized void setTestProductDetails(List<ProductDetails> details) {
        testProductDetails.clear();
        testProductDetails.addAll(details);
    }

    /** Test hook: back to no store, no products and no purchases. */
    public static synchronized void resetTestState() {
        storeAvailable = false;
        testPurchases.clear();
        testProductDetails.clear();
    }

    /**
     * The context is ignored here; the real builder keeps it to bind to the Play Store billing
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            boolean available;
            synchronized (BillingClient.class) {
                available = storeAvailable;
            }
            ready = available;
            if (available) {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            } else {
                listener.onBillingSetupFinished(result(BillingResponseCode.BILLING_UNAVAILABLE,
                        "Billing service unavailable on device."));
            }
        });
    }

    /**
     * Only the ready flag drops in this stub; the real client also unbinds from the billing
     * service.
     */
    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                        "Service disconnected."), new ArrayList<>());
                return;
            }
            List<Purchase> owned;
            synchronized (BillingClient.class) {
                List<Purchase> list = testPurchases.get(params.getProductType());
                owned = list == null ? new ArrayList<>() : new ArrayList<>(list);
            }
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned);
        });
    }

    /** The details of the asked products that the store knows. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        mainHandler.post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            if (ready) {
                synchronized (BillingClient.class) {
                    for (QueryProductDetailsParams.Product product : params.getProductList()) {
                        for (ProductDetails details : testProductDetails) {
                            if (details.getProductId().equals(product.getProductId())
                                    && details.getProductType().equals(product.getProductType())) {
                                found.add(details);
                            }
                        }
                    }
                }
            }
            listener.onProductDetailsResponse(ready ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), found);
        });
    }

    /** The owned purchases of the asked type, as history records. */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                        "Service disconnected."), null);
                return;
            }
            List<PurchaseHistoryRecord> records = new ArrayList<>();
            synchronized (BillingClient.class) {
                List<Purchase> list = testPurchases.get(params.getProductType());
                if (list != null) {
                    for (Purchase purchase : list) {
                        records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
                    }
                }
            }
            listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records);
        });
    }

    /**
     * Starts a purchase flow. Nothing can be bought here: the listener hears that billing is
     * unavailable (already owned for a product that a test made owned, disconnected before setup).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult answer;
        if (!ready) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        } else if (ownsProduct(params.getProductDetailsParamsList().get(0).getProductDetails().getProductId())) {
            answer = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned.");
        } else {
            answer = result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is unavailable here.");
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(answer, null));
        return answer;
    }

    private static synchronized boolean ownsProduct(String productId) {
        for (List<Purchase> list : testPurchases.values()) {
            for (Purchase purchase : list) {
                if (purchase.getProducts().contains(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Before setup, or after endConnection, this answers ITEM_NOT_OWNED because removeOwned gives
     * false, where the real client answers SERVICE_DISCONNECTED.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mainHandler.post(() -> {
            String token = params.getPurchaseToken();
            listener.onConsumeResponse(removeOwned(token)
                    ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned."), token);
        });
    }

    /**
     * Likewise, a call made without a connection gets ITEM_NOT_OWNED here, not the
     * SERVICE_DISCONNECTED that the real client gives.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(isOwned(params.getPurchaseToken())
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.")));
    }

    private boolean isOwned(String token) {
        if (!ready) {
            return false;
        }
        synchronized (BillingClient.class) {
            for (List<Purchase> list : testPurchases.values()) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseToken().equals(token)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean removeOwned(String token) {
        if (!ready) {
            return false;
        }
        synchronized (BillingClient.class) {
            for (List<Purchase> list : testPurchases.values()) {
                for (Iterator<Purchase> it = list.iterator(); it.hasNext(); ) {
                    if (it.next().getPurchaseToken().equals(token)) {
                        it.remove();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Records nothing in this stub, so build() accepts a builder on which this was never
         * called; the real builder keeps the setting.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Only these codes exist in this stub; the real class also defines FEATURE_NOT_SUPPORTED (-2)
     * and SERVICE_TIMEOUT (-3).
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
