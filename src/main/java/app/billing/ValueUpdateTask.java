package app.billing;

import ads.AdEventWrapper;

/**
 * Both cases do the same thing. owner.target must be an AppBillingClient, or the cast throws.
 */
public final class ValueUpdateTask implements Runnable {
   public final int caseIndex;
   public final AdEventWrapper owner;

   public ValueUpdateTask(AdEventWrapper owner, int i) {
      this.caseIndex = i;
      this.owner = owner;
   }

   @Override
   public void run() {
      switch (this.caseIndex) {
         case 0:
            AppBillingClient client = (AppBillingClient) this.owner.target;
            client.isLoading.setValue(client.needsRestore);
            break;
         default:
            AppBillingClient otherClient = (AppBillingClient) this.owner.target;
            otherClient.isLoading.setValue(otherClient.needsRestore);
            break;
      }
   }
}
