/*
 * Routes clicks on SuggestThemesActivity buttons by action code. Each branch logs a click event,
 * then either opens wireless settings directly or hands an action object to actionWithAds.
 */
package com.android.call.color.app.fragments.suggest_theme

import android.view.View
import app.analytics.AnalyticsEvents
import com.android.call.color.commons.utilities.extensions.openWirelessSettings

// action selects the button of SuggestThemesActivity this listener serves.
class ThemeActionClickListener(
    private val activity: SuggestThemesActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes 0, 1 and 2 mean back, wireless settings and feature theme. Any other value,
        // negatives included, opens the preview.
        when (action) {
            0 -> {
                activity.pushActionEvent("click", AnalyticsEvents.ACTION_BACK)
                activity.actionWithAds(FinishActivityAction(activity))
            }

            1 -> {
                activity.pushActionEvent("click", AnalyticsEvents.ACTION_OPEN_WIRELESS)
                // Opens the settings straight away, without going through actionWithAds.
                activity.openWirelessSettings()
            }

            2 -> {
                activity.pushActionEvent("click", AnalyticsEvents.ACTION_FEATURE_THEME)
                activity.actionWithAds(StartFeatureThemeAction(activity))
            }

            else -> {
                activity.pushActionEvent("click", AnalyticsEvents.ACTION_PREVIEW)
                activity.actionWithAds(SetupPreviewAction(activity))
            }
        }
    }

}
