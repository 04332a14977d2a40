/*
 * Routes a tap on a theme item. It logs two click events, then picks how to open the theme from
 * purchase state, a remote flag, the item type and the theme's reward and unlock fields. Users
 * with an active purchase open the theme directly. Everyone else goes through an unlock dialog or
 * through the fragment's actionWithAds, using either CheckThemeAction or CheckThemeRewardAction.
 */
package com.android.call.color.app.fragments.main

import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import android.os.Bundle
import app.billing.AppBillingClient
import com.android.call.color.app.dialogs.UnlockThemeDialog
import com.android.call.color.commons.data.model.ThemeDetail

class ThemeItemClickHandler(private val fragment: ThemeFragment) : (ThemeDetail, Int) -> Unit {
    override fun invoke(detail: ThemeDetail, typeTheme: Int) {
        // Types 0 and 1 have their own event names, while 4 and every other value share
        // eventOtherItem.
        val eventAction = when (typeTheme) {
            0 -> AnalyticsEvents.eventFirstItem
            1 -> AnalyticsEvents.eventSecondItem
            4 -> AnalyticsEvents.eventOtherItem
            else -> AnalyticsEvents.eventOtherItem
        }

        // The first event records only the slot. The second appends an underscore and the theme
        // id, so id 42 gives the event name followed by _42.
        fragment.pushActionEvent("click", eventAction)
        //push eventAction + id
        fragment.pushActionEvent(
            "click", eventAction + "_" + detail.theme.themeId
        )

        // With an active purchase, the theme is marked unlocked before its detail opens, and no ad
        // or dialog path runs.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            fragment.rewardViewModel.updateThemeUnlock(detail)
            fragment.openThemeDetail(detail)
        } else {
            // When this remote flag is off, every item goes through CheckThemeAction, whatever its
            // type or reward state.
            if (AdsSetup.getRemoteBoolean("show_reward_in_feature_theme")) {
                if (typeTheme == 1) fragment.actionWithAds(
                    CheckThemeAction(
                        fragment, detail
                    )
                )
                else if (detail.theme.isReward && !detail.theme.unlock) {
                    // A theme in a slot other than type 1 that is a reward theme and still locked
                    // gets the unlock dialog, which receives the detail under the theme_detail
                    // key.
                    val dialogDetailFragment: UnlockThemeDialog = UnlockThemeDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("theme_detail", detail)
                    //set data bundle
                    dialogDetailFragment.arguments = bundle
                    dialogDetailFragment.show(
                        fragment.childFragmentManager, "UnlockThemeDialog"
                    )
                } else fragment.actionWithAds(CheckThemeRewardAction(fragment, detail))
            } else fragment.actionWithAds(CheckThemeAction(fragment, detail))
        }
    }
}
