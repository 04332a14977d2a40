// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing); read from a product JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Store details of one product. The stand-in store never returns any; tests may build one from JSON. */
public final class ProductDetails {
    private final JSONObject json;

    public ProductDetails(String jsonString) throws JSONException {
        this.json = new JSONObject(jsonString);
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductType() {
        return json.optString("type");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getDescription() {
        return json.optString("description");
    }

    /** Price of an in-app product, or null when the JSON has none. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    /** Offers of a subscription, or null when the JSON has none. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            return null;
        }
        List<SubscriptionOfferDetails> list = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.optJSONObject(i);
            if (offer != null) {
                list.add(new SubscriptionOfferDetails(offer));
            }
        }
        return list;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final JSONObject json;

        OneTimePurchaseOfferDetails(JSONObject json) {
            this.json = json;
        }

        public String getFormattedPrice() {
            return json.optString("formattedPrice");
        }

        public long getPriceAmountMicros() {
            return json.optLong("priceAmountMicros");
        }

        public String getPriceCurrencyCode() {
            return json.optString("priceCurrencyCode");
        }
    }

    public static final class SubscriptionOfferDetails {
        private final PricingPhases pricingPhases;

        /**
         * An offer keeps only its pricing phases here, while the real class also gives its offer
         * token and base plan id.
         */
        SubscriptionOfferDetails(JSONObject json) {
            this.pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) {
            if (phases != null) {
                for (int i = 0; i < phases.length(); i++) {
                    JSONObject phase = phases.optJSONObject(i);
                    if (phase != null) {
                        pricingPhaseList.add(new PricingPhase(phase));
                    }
                }
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final JSONObject json;

        PricingPhase(JSONObject json) {
            this.json = json;
        }

        public String getFormattedPrice() {
            return json.optString("formattedPrice");
        }

        public long getPriceAmountMicros() {
            return json.optLong("priceAmountMicros");
        }

        public String getPriceCurrencyCode() {
            return json.optString("priceCurrencyCode");
        }
    }
}
