/*
 * Handles a purchase-history reply from the Play Billing client by logging it and turning each
 * record's original JSON into an AppPurchaseHistoryRecord. The product type and request are stored
 * untyped by the constructor; the type is cast to String only for the log line. Converted records
 * are gathered in a list local to the callback.
 */
package app.billing;

import android.util.Log;

import com.ads.control.billing.models.AppPurchaseHistoryRecord;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Maps the purchase history of one product type (purchaseType, "inapp" or "subs") to app records. */
public final class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
   public final Object purchaseType;
   public final Object request;
   public final int attempt;

   public PurchaseHistoryListener(int attempt, Object purchaseType, Object request) {
      this.purchaseType = purchaseType;
      this.request = request;
      this.attempt = attempt;
   }

   @Override
   public void onPurchaseHistoryResponse(BillingResult billingResult, List list) {
      String purchaseType = (String)this.purchaseType;
      List purchasesList = list;
      // A null list skips everything, the log line included.
      if (purchasesList != null) {
         Log.d("AppBillingClient", "onPurchaseHistoryResponse: billingResult: " + billingResult + "Type IAP. " + purchaseType + "History data: " + purchasesList);
         ArrayList purchaseHistory = new ArrayList();

         for (PurchaseHistoryRecord record : (List<PurchaseHistoryRecord>) purchasesList) {
            record.getClass();
            ArrayList<String> products = new ArrayList<>();
            JSONObject json;
            // A record whose JSON does not parse is skipped, so it never reaches the collected
            // list.
            try {
               json = new JSONObject(record.getOriginalJson());
            } catch (JSONException e) {
               continue;
            }
            // The productIds array is preferred over a single productId; when neither key exists
            // the record keeps an empty product list.
            if (json.has("productIds")) {
               JSONArray ids = json.optJSONArray("productIds");
               if (ids != null) {
                  for (int i = 0; i < ids.length(); ++i) {
                     products.add(ids.optString(i));
                  }
               }
            } else if (json.has("productId")) {
               products.add(json.optString("productId"));
            }

            // Missing fields fall back: purchaseTime to 0, quantity to 1, and token to
            // purchaseToken, which itself becomes an empty string when both keys are absent.
            long purchaseTime = json.optLong("purchaseTime");
            String token = json.optString("token", json.optString("purchaseToken"));
            int quantity = json.optInt("quantity", 1);
            String signature = record.getSignature();
            AppPurchaseHistoryRecord appRecord = new AppPurchaseHistoryRecord(products, purchaseTime, token, quantity, signature);
            purchaseHistory.add(appRecord);
         }
      }
   }
}
