/*
 * Routes clicks on the custom theme screen by action code. Code 0 runs the back action through
 * runActionWithAds. Code 1 logs a click and toggles the save-enabled state. Any other code logs a
 * preview click, stops the ringtone and opens the preview through runActionWithAds.
 */
package com.android.call.color.app.fragments.custom_theme

import app.analytics.AnalyticsEvents
import android.view.View

class CustomThemeClickListener(private val fragment: CustomThemeFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.runActionWithAds(CustomThemeFragmentListenBackAction(fragment))
            }

            1 -> {
                fragment.pushActionEvent("click", AnalyticsEvents.BUTTON_CLICK)
                // The new value is the negation of saveEnabledFlow's current value.
                fragment.viewModel.saveEnabledState.value =
                    !fragment.viewModel.saveEnabledFlow.value
            }

            else -> {
                fragment.pushActionEvent("click", AnalyticsEvents.PREVIEW_CLICK)
                // Stopping first keeps the ringtone from playing on while the preview opens.
                fragment.stopRingtone()
                fragment.runActionWithAds(CustomThemeFragmentPreviewThemeCustom(fragment))
            }
        }
    }
}
