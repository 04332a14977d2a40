/*
 * Handles a click on a native ad's buy-pro button: it logs a cross-click, starts the AdManager
 * guard with the product id from the AdViewState, and records an ad click.
 */
package com.norravo.common.launcher.ads.nativead

import android.app.Activity
import android.view.View
import mirevel.AdManager
import noads.model.AdViewState

class BuyProClickListener (
    private val activity: Activity,
    private val placement: String?,
    private val source: String?,
    private val productProvider: AdViewState
) : View.OnClickListener {
    override fun onClick(v: View) {
        NativeHelper.logAdCrossClick(
            activity,
            adPlace = placement,
            adType = "${source }_buy_pro"
        )
        AdManager.getInstance().guard
            .start(activity, productProvider.productId())
        AdManager.getInstance().consentTracker.trackAdClick()
    }
}
