// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing); built from the purchase JSON and its signature.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One purchase as the store reports it: the original JSON and its signature. */
public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    /** The token, falling back to "purchaseToken", then to an empty string. */
    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public int getQuantity() {
        return json.optInt("quantity", 1);
    }

    /** A JSON purchaseState of 4 is PENDING; any other value, or none, is PURCHASED. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    /** The productIds array, else the single productId, else an empty list. */
    public List<String> getProducts() {
        ArrayList<String> products = new ArrayList<>();
        if (json.has("productIds")) {
            JSONArray ids = json.optJSONArray("productIds");
            if (ids != null) {
                for (int i = 0; i < ids.length(); i++) {
                    products.add(ids.optString(i));
                }
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
