package app.ui

import android.view.MotionEvent
import app.billing.AppBillingClient
import app.payment.PaymentListener2
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.MainActivity
import com.android.call.color.app.activities.RoutingActivity
import com.applovin.impl.tl
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import purchases.PurchaseStore
import transform.TransformFunction

/**
 * bc selects the payload: 0 expects HomeActivity, 1 MainActivity, others RoutingActivity. source
 * must be an AppBillingClient; isPro is compared with the refreshed purchase state.
 */
class MultiCallback(val bc: Int, val source: Any, val payload: Any, val isPro: Boolean) : PaymentListener2, TransformFunction,
    SuccessContinuation<Any?, Any?> {

    /**
     * Sets bc to 3 for use by apply; payload must then be a MotionEvent.
     */
    constructor(ad: com.applovin.impl.sdk.ad.b_2, event: MotionEvent, flag: Boolean) : this(3, ad, event, flag) {}
    override fun onResultList(i: Int, p1: ArrayList<*>?) {
        when (bc) {
            0 -> {
                val billing = source as AppBillingClient
                val homeActivity = payload as HomeActivity
                val responseCode = i
                // Purchases are saved only on response code 0. p1!! throws if that result arrives
                // with a null list.
                if (responseCode == 0) {
                    PurchaseStore.savePurchases(p1!!)
                    // A refresh is posted after 1000 ms only when the saved purchases changed the
                    // status from isPro.
                    if (billing.hasActivePurchase() != isPro) {
                        homeActivity.mHandler.postDelayed(PaymentRefreshRunnable(homeActivity, 0), 1000)
                    }
                }
            }
            1 -> {
                val billing = source as AppBillingClient
                val mainActivity = payload as MainActivity
                val responseCode = i
                if (responseCode == 0) {
                    PurchaseStore.savePurchases(p1!!)
                    if (billing.hasActivePurchase() != isPro) {
                        mainActivity.mHandler.postDelayed(MainActivityRunnable(mainActivity, 1), 1000)
                    }
                }
            }
            else -> {
                val billing = source as AppBillingClient
                val loadingActivity = payload as RoutingActivity
                val responseCode = i
                if (responseCode == 0) {
                    PurchaseStore.savePurchases(p1!!)
                    if (billing.hasActivePurchase() != isPro) {
                        loadingActivity.handler.postDelayed(RoutingNavigationRunnable(loadingActivity, 2), 1000)
                    }
                }
            }
        }

    }



    override fun apply(p0: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.H(
            source as com.applovin.impl.sdk.ad.b_2,
            payload as MotionEvent,
            isPro,
            p0 as tl
        )
    }


    /**
     * source must be a ConfigCacheClient and payload a ConfigContainer. The continuation input can
     * only be null, since it is cast to Void?.
     */
    override fun then(p0: Any?): Task<Any?> {
        return ConfigCacheClient.b(
            (source as ConfigCacheClient),
             isPro,
             (payload as ConfigContainer),
             p0 as Void?
        ) as Task<Any?>
    }


}
