/*
 * Receives the result of a purchases query and passes it to the owning AppBillingClient's
 * onPurchasesUpdated and, when present, to a PaymentListener2 as the response code plus a mapped
 * PurchaseResult list. The mode fixed at construction picks the log text and the order of those
 * two calls.
 */
package app.billing;

import android.util.Log;

import java.util.List;

import app.payment.PaymentListener2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

public final class PurchaseQueryListener implements PurchasesResponseListener {
   public final PaymentListener2 callback;
   public final int mode;
   public final AppBillingClient owner;

   public PurchaseQueryListener(AppBillingClient owner, PaymentListener2 callback, int i) {
      this.mode = i;
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
      // Mode 0 is logged as subscriptions and notifies the callback before the owner; any other
      // mode is logged as in-app and updates the owner first.
      switch (this.mode) {
         case 0:
            this.owner.getClass();
            Log.i("AppBillingClient", "onQueryPurchasesResponse:  billingResult. " + billingResult + " Found SUBS Purchase. " + purchases);
            // The callback is optional; without it only the owner hears about the result.
            if (this.callback != null) {
               this.callback.onResultList(billingResult.getResponseCode(), PurchaseMapper.toPurchaseResults(purchases));
            }

            this.owner.onPurchasesUpdated(billingResult, purchases);
            break;
         default:
            this.owner.getClass();
            Log.i("AppBillingClient", "onQueryPurchasesResponse:  billingResult. " + billingResult + " Found INAPP Purchase. " + purchases);
            this.owner.onPurchasesUpdated(billingResult, purchases);
            if (this.callback != null) {
               this.callback.onResultList(billingResult.getResponseCode(), PurchaseMapper.toPurchaseResults(purchases));
            }
      }
   }
}
