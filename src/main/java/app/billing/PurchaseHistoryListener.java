package app.billing;

import android.util.Log;

import com.ads.control.billing.models.AppPurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import p5.j_2;

import pc.a0_2;

import vc.k_2;

import xc.a_2;

/**
 * The same two fields hold different types depending on the entry point. The history callback
 * reads a String type and a request, while execute reads a k_2 handler and an a0_2 request.
 */
public final class PurchaseHistoryListener implements a_2 {
   public final Object purchaseType;
   public final Object request;
   public final int attempt;

   public PurchaseHistoryListener(int attempt, Object purchaseType, a0_2 request) {
      this.purchaseType = purchaseType;
      this.request = request;
      this.attempt = attempt;
   }

   public void onPurchaseHistoryResponse(j_2 billingResult, List list) {
      String purchaseType = (String)this.purchaseType;
      d4.e_2.A(this.request);
      List purchasesList = list;
      // When the list is null, nothing is logged or mapped.
      if (purchasesList != null) {
         Log.d("AppBillingClient", "onPurchaseHistoryResponse: billingResult: " + billingResult + "Type IAP. " + purchaseType + "History data: " + purchasesList);
         ArrayList purchaseHistory = new ArrayList();

         for (PurchaseHistoryRecord record : (List<PurchaseHistoryRecord>) purchasesList) {
            record.getClass();
            List<String> products = new ArrayList<>();
            JSONObject json = record.c;
            // A productIds array takes precedence over a single productId. A record with neither
            // gets an empty product list.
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

            long purchaseTime = json.optLong("purchaseTime");
            // The token falls back to purchaseToken, then to an empty string.
            String token = json.optString("token", json.optString("purchaseToken"));
            // Quantity defaults to 1 when the JSON has no value.
            int quantity = json.optInt("quantity", 1);
            String signature = record.b;
            AppPurchaseHistoryRecord appRecord = new AppPurchaseHistoryRecord(products, purchaseTime, token, quantity, signature);
            purchaseHistory.add(appRecord);
         }
      }
   }

   @Override
   public Object execute() {
      k_2 handler = (k_2)this.purchaseType;
      a0_2 request = (a0_2)this.request;
      // Retries with the attempt count raised by one, for example 2 becomes 3.
      int nextAttempt = this.attempt + 1;
      ((vc.d_2)handler.d).a(request, nextAttempt, false);
      return null;
   }
}
