/*
 * Handles an avatar click: it logs a click analytics event, then passes NavigateAvatarAction to
 * runActionWithAds, which carries out the navigation.
 */
package com.android.call.color.app.fragments.custom_theme

import app.analytics.AnalyticsEvents
import android.view.View

class NavigateAvatarClickListener(private val fragment: CustomThemeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.pushActionEvent("click", AnalyticsEvents.CUSTOM_THEME_CLICK_AVATAR)
        fragment.runActionWithAds(NavigateAvatarAction(fragment))
    }
}
