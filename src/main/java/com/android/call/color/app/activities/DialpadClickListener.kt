/*
 * Handles dialpad clicks: kind 0 hands the clicked view to onDialpadButton, and any other kind
 * closes the activity, first showing an interstitial when both remote flags are on and no purchase
 * is active.
 */
package com.android.call.color.app.activities

import android.view.View
import app.analytics.AdsSetup
import app.billing.AppBillingClient

class DialpadClickListener(val activity: DialpadActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The clicked view must be non-null here, since the button handler needs it.
                activity.onDialpadButton(view!!)
            }

            else -> if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                val actionWithAds = {
                    if (AdsSetup.getRemoteBoolean("enable_inter_dialpad") && !AppBillingClient.getInstance().hasActivePurchase()) {
                        // interstitialController must already be set when ads are enabled, and
                        // either callback finishes the activity.
                        activity.interstitialController!!.showInterstitial(activity, activity.screen, {
                            activity.finish()
                        }, {
                            activity.finish()
                        })
                    } else {
                        activity.finish()
                    }
                }
                actionWithAds()
            } else {
                activity.finish()
            }
        }
    }
}
