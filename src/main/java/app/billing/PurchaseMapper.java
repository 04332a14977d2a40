/*
 * Converts Play Billing objects into the app's own models: ProductDetails into AppProductDetails
 * and Purchase into PurchaseResult, singly or over a list. Both list helpers return a new
 * ArrayList in input order; toProductDetailsList needs a non-null list, while toPurchaseResults
 * turns null into an empty list.
 */
package app.billing;

import android.text.TextUtils;

import com.ads.control.billing.models.AppProductDetails;
import com.ads.control.billing.models.PurchaseResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class PurchaseMapper {
   /**
    * Each element is cast to ProductDetails, so any other element type throws ClassCastException
    * partway through.
    */
   public static ArrayList toProductDetailsList(ArrayList list) {
      ArrayList _list = new ArrayList();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         ProductDetails record = (ProductDetails)iterator.next();
         AppProductDetails record2 = toProductDetails(record);
         _list.add(record2);
      }

      return _list;
   }

   public static AppProductDetails toProductDetails(ProductDetails record) {
      // These defaults stay when no offer data is present: empty price text and currency, and 0
      // micros.
      String formattedPrice = "";
      long priceMicros = 0L;
      String currency = "";
      // Subscriptions take price data from the first entry of the first offer's list, and that
      // list must not be empty. Other types use the one-time offer, which may be null.
      if (record.getProductType().equals("subs")) {
         List<ProductDetails.SubscriptionOfferDetails> offers = record.getSubscriptionOfferDetails();
         if (offers != null && !offers.isEmpty()) {
            List<ProductDetails.PricingPhase> sub = offers.get(0).getPricingPhases().getPricingPhaseList();
            formattedPrice = sub.get(0).getFormattedPrice();
            // Micros are the price times 1,000,000, so a price of 1.99 arrives as 1990000.
            priceMicros = sub.get(0).getPriceAmountMicros();
            currency = sub.get(0).getPriceCurrencyCode();
         }
      } else {
         ProductDetails.OneTimePurchaseOfferDetails detail = record.getOneTimePurchaseOfferDetails();
         if (detail != null) {
            formattedPrice = detail.getFormattedPrice();
            priceMicros = detail.getPriceAmountMicros();
            currency = detail.getPriceCurrencyCode();
         }
      }

      // Id, title, description, name and type are copied straight from the record whichever price
      // branch ran.
      return new AppProductDetails(record.getProductId(), record.getTitle(), record.getDescription(), record.getName(), formattedPrice, priceMicros, currency, record.getProductType());
   }

   public static PurchaseResult toPurchaseResult(Purchase purchase) {
      String orderId = purchase.getOrderId();
      // An empty or null order id becomes null, so callers need only one check; for example ""
      // maps to null.
      orderId = TextUtils.isEmpty(orderId) ? null : orderId;
      // The product ids are copied into a new ArrayList, so the result does not share the
      // Purchase's list.
      return new PurchaseResult(orderId, purchase.getPackageName(), new ArrayList<>(purchase.getProducts()), purchase.getPurchaseTime(), purchase.getPurchaseState(), purchase.getPurchaseToken(), purchase.getQuantity(), purchase.getSignature());
   }

   public static ArrayList toPurchaseResults(List list) {
      ArrayList _list = new ArrayList();
      // A null input yields an empty list rather than an exception.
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
