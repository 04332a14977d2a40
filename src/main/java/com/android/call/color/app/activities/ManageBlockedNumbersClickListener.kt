/*
 * Handles clicks on the blocked-numbers screen, and the action code given at construction picks
 * the branch. Actions 1 and 2 flip a switch, copy its new state into baseConfig, and call
 * onBlockingEnabled only when the switch ends up on. Adding a number requires the app to be the
 * default dialer. The back action may show an interstitial first, depending on two remote flags
 * and the purchase state.
 */
package com.android.call.color.app.activities

import android.view.View
import app.billing.AppBillingClient
import com.android.call.color.commons.dialogs.BlockedNumberDialog
import com.android.call.color.commons.extensions.baseConfig
import com.android.call.color.commons.extensions.isDefaultDialer
import com.android.call.color.commons.extensions.requestDefaultDialer
import app.analytics.AdsSetup

class ManageBlockedNumbersClickListener(private val activity: ManageBlockedNumbersActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (action) {

            0 -> {
                // Only the default dialer opens the add dialog; otherwise the app asks to become
                // the default dialer and no dialog opens.
                if (activity.isDefaultDialer()) {
                    BlockedNumberDialog(activity, null, activity.addOrEditBlockedNumberCallback())
                } else {
                    activity.requestDefaultDialer()
                }
            }

            1 -> {
                activity.binding.blockHiddenNumbers.toggleSwitch()
                // The state is read back after toggleSwitch, so config and switch agree; turning
                // blocking off only saves the value.
                activity.baseConfig.blockHiddenNumbers = activity.binding.blockHiddenNumbers.isSwitchChecked()

                if (activity.binding.blockHiddenNumbers.isSwitchChecked()) {
                    activity.onBlockingEnabled()
                }
            }

            2 -> {
                activity.binding.blockUnknownNumbers.toggleSwitch()
                activity.baseConfig.blockUnknownNumbers = activity.binding.blockUnknownNumbers.isSwitchChecked()

                if (activity.binding.blockUnknownNumbers.isSwitchChecked()) {
                    activity.onBlockingEnabled()
                }
            }

            else -> {
                // The ad path and the direct path both end in this same back action.
                val listener = activity.setupActionBackAction()

                // With enable_inter_auto_show off, back runs at once and no ad flag or purchase is
                // checked.
                if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                    val screen = activity.screen
                    val onNextAction = activity.actionWithAdsCallback(listener)
                    // The interstitial is skipped when disabled for this screen or when the user has purchased
                    if (AdsSetup.getRemoteBoolean("enable_inter_manage_block") && !AppBillingClient.getInstance().hasActivePurchase()) {
                        // The same callback is passed for both callback parameters, so the back
                        // action follows either outcome the service reports.
                        activity.interAutoAdsService.showInterstitial(activity, screen, onNextAction, onNextAction)
                    } else {
                        onNextAction.invoke()
                    }
                } else {
                    listener()
                }
            }
        }
    }
}
