package app.billing;

import adwrapper.AdEventWrapper;

/**
 * Both cases do the same thing. owner.ad must be an AppBillingClient, or the cast throws.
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
            AppBillingClient client = (AppBillingClient) this.owner.ad;
            client.isLoading.setValue(client.needsRestore);
            break;
         default:
            AppBillingClient otherClient = (AppBillingClient) this.owner.ad;
            otherClient.isLoading.setValue(otherClient.needsRestore);
            break;
      }
   }
}
