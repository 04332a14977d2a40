/*
 * Runnable that copies one field of an AppBillingClient into its matching LiveData, chosen by
 * caseIndex. Fields are read when run executes, not when the task is created, so it publishes the
 * owner's latest values. Because LiveData.setValue is used, run must execute on the main thread.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

public final class StateUpdateTask implements Runnable {
   public final int caseIndex;
   public final AppBillingClient owner;

   public StateUpdateTask(AppBillingClient owner, int i) {
      this.caseIndex = i;
      this.owner = owner;
   }

   @Override
   public void run() {
      switch (this.caseIndex) {
         case 0:
            this.owner.inAppPurchasesLiveData.setValue(this.owner.inAppPurchases);
            break;
         case 1:
            this.owner.subscriptionsLiveData.setValue(this.owner.subscriptionPurchases);
            break;
         case 2:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 3:
            // The loading indicator mirrors needsRestore.
            this.owner.isLoading.setValue(this.owner.needsRestore);
            break;
         case 4:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 5:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 6:
            // Both purchase lists are republished together so observers see them in the same pass.
            this.owner.inAppPurchasesLiveData.setValue(this.owner.inAppPurchases);
            this.owner.subscriptionsLiveData.setValue(this.owner.subscriptionPurchases);
            break;
         case 7:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 8:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 9:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 10:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 11:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 12:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 13:
            ((MutableLiveData) this.owner.errorLiveData).setValue(this.owner.subDetails);
            break;
         case 14:
            // Clears needsRestore, queues case 3 so isLoading shows the cleared value, then starts
            // a new billing connection; the queued update runs only after this task returns, so
            // after startConnection has been called.
            this.owner.needsRestore = false;
            this.owner.mainHandler.post(new StateUpdateTask(this.owner, 3));
            this.owner.billingClient.startConnection(this.owner.billingStateListener);
            break;
         case 15:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         case 16:
            this.owner.purchaseEventLiveData.setValue(this.owner.purchaseState);
            break;
         default:
            ((MutableLiveData) this.owner.purchaseResultLiveData).setValue(this.owner.inAppDetails);
      }
   }
}
