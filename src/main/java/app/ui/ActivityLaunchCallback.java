/*
 * Re-checks purchases after a payment completes, for the screen this callback was created for, and
 * then unregisters itself. The kind field picks the screen type: 0 means home, 1 means main, and
 * any other value means routing. The activity is cast to the type that kind names, so a mismatched
 * pair fails with a ClassCastException. Each branch reads the current purchase flag, starts an
 * in-app purchase query with a MultiCallback built from the same kind, client instance, activity
 * and flag, and then removes this listener.
 */
package app.ui;

import app.billing.AppBillingClient;
import com.android.call.color.app.activities.HomeActivity;
import com.android.call.color.app.activities.MainActivity;
import com.android.call.color.app.activities.RoutingActivity;
import com.android.call.color.commons.activities.BaseActivity;

import payments.PaymentCompletionListener;

public final class ActivityLaunchCallback implements PaymentCompletionListener {
    public final int kind;
    public final BaseActivity activity;
    public final AppBillingClient manager;

    public ActivityLaunchCallback(BaseActivity baseActivity, AppBillingClient appBillingClient, int n) {
        this.kind = n;
        this.activity = baseActivity;
        this.manager = appBillingClient;
    }

    @Override
    public final void onPaymentComplete() {
        int n = this.kind;
        AppBillingClient appBillingClient = this.manager;
        BaseActivity baseActivity = this.activity;
        // Each branch casts the activity, so kind must agree with the activity's runtime type.
        switch (n) {
            case 0: {
                HomeActivity homeActivity = (HomeActivity) baseActivity;
                homeActivity.getClass();
                AppBillingClient instance = AppBillingClient.getInstance();
                boolean hasActivePurchase = instance.hasActivePurchase();
                // The purchase flag is read before the query starts, so MultiCallback receives the
                // state from before the refreshed results arrive.
                instance.queryInAppPurchases(new MultiCallback(0, instance, homeActivity, hasActivePurchase));
                // Removes this listener from the callbacks list of the client given at
                // construction. Later payment completions then stop reaching it through that list.
                // That client need not be the one getInstance returned for the query.
                appBillingClient.callbacks.remove(this);
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) baseActivity;
                mainActivity.getClass();
                AppBillingClient instance = AppBillingClient.getInstance();
                boolean hasActivePurchase = instance.hasActivePurchase();
                instance.queryInAppPurchases(new MultiCallback(1, instance, mainActivity, hasActivePurchase));
                appBillingClient.callbacks.remove(this);
                return;
            }
            default: {
                RoutingActivity routingActivity = (RoutingActivity) baseActivity;
                routingActivity.getClass();
                AppBillingClient instance = AppBillingClient.getInstance();
                boolean hasActivePurchase = instance.hasActivePurchase();
                instance.queryInAppPurchases(new MultiCallback(2, instance, routingActivity, hasActivePurchase));
                appBillingClient.callbacks.remove(this);
                return;
            }
        }
    }
}
