/*
 * Routes a click from one of the theme fragment's buttons: actions 0 and 1 each build a fragment
 * action and hand it to the fragment's ad-gated runner, while any other value logs a click and
 * opens wireless settings.
 */
package com.android.call.color.app.fragments.main

import android.content.ContextWrapper
import android.view.View
import app.analytics.AnalyticsEvents
import com.android.call.color.commons.utilities.extensions.openWirelessSettings

class ThemeClickListener(
    private val fragment: ThemeFragment,
    private val clickAction: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // clickAction picks which of the fragment's buttons this listener serves
        when (clickAction) {
            0 -> {
                fragment.actionWithAds(fragment.setupFragment7Action())
            }
            1 -> {
                fragment.actionWithAds(fragment.setupFragment8Action())
            }
            else -> {
                // The click event is logged before the context check, so it is still recorded when
                // the fragment has no context and no settings screen opens.
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.OPEN_WIRELESS_SETTINGS
                )
                fragment.context?.let { (it as ContextWrapper).openWirelessSettings() }
            }
        }
    }

}
