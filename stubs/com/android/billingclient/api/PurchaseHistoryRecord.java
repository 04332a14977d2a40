// Stand-in for Google Play Billing's PurchaseHistoryRecord (com.android.billingclient:billing); the purchase JSON and its signature.
package com.android.billingclient.api;

/** One past purchase as the store reports it. */
public final class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
