package app.billing

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * On resume, restores purchases when the flag is set and no purchase state or state 1 is held.
 */
class BillingLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        val client = AppBillingClient.getInstance()
        Log.d("AppBillingClient", "ON_RESUME")
        val state = client.purchaseState
        if (client.needsRestore && (state == null || state.responseCode == 1)) {
            client.restorePurchases()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
