/*
 * Handles a tap on one appearance option, chosen by the index it was built with. Indexes 0, 1 and
 * 2 log a select event and ask the fragment's view model to apply the Dark, Light or System
 * Default theme. Any other index leaves the screen through the back dispatcher. On that exit path
 * an interstitial may be shown first, and the back step runs whether the ad completes or fails.
 */
package com.android.call.color.app.fragments.appearance

import android.view.View
import app.billing.AppBillingClient
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents

class AppearanceOptionClickListener(
    private val fragment: AppearanceFragment,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (option) {
            0 -> {
                fragment.pushActionEvent("select", AnalyticsEvents.theme_dark)
                fragment.viewModel.applyTheme("Dark")
            }
            1 -> {
                fragment.pushActionEvent("select", AnalyticsEvents.theme_light)
                fragment.viewModel.applyTheme("Light")
            }
            2 -> {
                fragment.pushActionEvent("select", AnalyticsEvents.theme_system)
                fragment.viewModel.applyTheme("System Default")
            }
            else -> {
                // Local helper so every exit branch goes back the same way; the safe calls make it
                // do nothing once the fragment has no activity.
                fun onBack() {
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                }

                val activity = fragment.activity
                if (activity != null) {
                    if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                        val viewModel = fragment.viewModel
                        val screen = fragment.getScreen()
                        val onNextAction = {
                            onBack()
                        }
                        // The ad is shown only when this second remote flag is on and the user has
                        // no active purchase; otherwise the back step runs at once.
                        if (AdsSetup.getRemoteBoolean("enable_inter_setting")
                            && !AppBillingClient.getInstance().hasActivePurchase()
                        ) {
                            viewModel.adsService.showInterstitial(
                                activity = activity,
                                screen = screen,
                                onNextAction = onNextAction,
                                onFailAction = onNextAction
                            )
                        } else {
                            onNextAction()
                        }
                    } else {
                        onBack()
                    }
                } else {
                    onBack()
                }
            }
        }
    }
}
