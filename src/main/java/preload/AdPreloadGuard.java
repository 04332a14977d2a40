package preload;

import android.app.Activity;

import app.billing.AppBillingClient;

/**
 * Guard checked (by a null check on it) before each AdManager lookup. A cross-promotion view's
 * "remove ads" product is bought through it.
 */
public final class AdPreloadGuard {
    /** Starts the store's purchase of productId over activity. */
    public void start(Activity activity, String productId) {
        AppBillingClient.getInstance().purchase(activity, productId);
    }
}
