/*
 * Receives billing results for PaymentActivity and posts the follow-up work to the activity's
 * mHandle, so that work runs on that handler's thread.
 */
package app.ui

import app.common.CursorUtil
import com.ads.control.billing.models.AppProductDetails
import com.android.call.color.app.activities.PaymentActivity
import java.util.ArrayList

class PaymentResultCallback(
    private val activity: PaymentActivity
) : PaymentListener2 {
    override fun onResultList(
        resultCode: Int,
        list: ArrayList<*>?
    ) {
        if (resultCode == 0) {
            // Only resultCode 0 reaches this line. list must then be non-null, because !! throws
            // NullPointerException, and an empty list saves nothing and posts nothing.
            if (!list!!.isEmpty()) {
                CursorUtil.savePurchases(list)
                activity.mHandle.post(
                    ActionRunnable(
                        activity, 1
                    )
                )
            }
        }
    }

    /** The store's details of the products: the screen shows their prices. */
    @Suppress("UNCHECKED_CAST")
    fun onProductDetailsList(resultCode: Int, list: ArrayList<*>) {
        if (resultCode == 0) {
            // The cast is unchecked, so elements that are not AppProductDetails fail only where
            // they are later read as that type.
            activity.mHandle.post { activity.updatePrices(list as ArrayList<AppProductDetails>) }
        }
    }
}
