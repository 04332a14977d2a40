package app.billing;

import android.text.TextUtils;

import com.ads.control.billing.models.AppProductDetails;
import com.ads.control.billing.models.PurchaseResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import p5.m_2;
import p5.n_2;
import p5.o_2;
import p5.p_2;

public final class PurchaseMapper {
   public static ArrayList toProductDetailsList(ArrayList list) {
      ArrayList _list = new ArrayList();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         p_2 record = (p_2)iterator.next();
         AppProductDetails record2 = toProductDetails(record);
         _list.add(record2);
      }

      return _list;
   }

   public static AppProductDetails toProductDetails(p_2 record) {
      // These defaults are kept when no price data exists: empty strings and 0 micros.
      String formattedPrice = "";
      long priceMicros = 0L;
      String currency = "";
      // Subscriptions take price data from the first entry of the first offer's list, and that
      // list must not be empty. Other types use record.a(), which may be null.
      if (record.d.equals("subs")) {
         List offers = record.j;
         if (offers != null && !offers.isEmpty()) {
            List sub = ((o_2)offers.get(0)).a.b;
            formattedPrice = ((n_2)sub.get(0)).a;
            priceMicros = ((n_2)sub.get(0)).b;
            currency = ((n_2)sub.get(0)).c;
         }
      } else {
         m_2 detail = record.a();
         if (detail != null) {
            formattedPrice = detail.a;
            priceMicros = detail.b;
            currency = detail.c;
         }
      }

      return new AppProductDetails(record.c, record.e, record.g, record.f, formattedPrice, priceMicros, currency, record.d);
   }

   public static PurchaseResult toPurchaseResult(Purchase purchase) {
      String orderId = purchase.c.optString("orderId");
      // An empty orderId becomes null.
      orderId = TextUtils.isEmpty(orderId) ? null : orderId;
      JSONObject json = purchase.c;
      // A purchaseState of 4 maps to 2. Any other value, including a missing one, which defaults
      // to 1, maps to 1.
      return new PurchaseResult(orderId, json.optString("packageName"), purchase.a(), json.optLong("purchaseTime"), json.optInt("purchaseState", 1) == 4 ? 2 : 1, purchase.b(), json.optInt("quantity", 1), purchase.b);
   }

   public static ArrayList toPurchaseResults(List list) {
      ArrayList _list = new ArrayList();
      // A null list yields an empty list, never null.
      if (list == null) {
         return _list;
      } else {
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            Purchase purchases = (Purchase)iterator.next();
            PurchaseResult result = toPurchaseResult(purchases);
            _list.add(result);
         }

         return _list;
      }
   }
}
