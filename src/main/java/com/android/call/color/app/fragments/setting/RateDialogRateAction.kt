/*
 * Click handler that submits the rate dialog: it logs the star rating with the current theme id,
 * sends ratings below four to the feedback mail and higher ones to the store listing, then closes
 * the dialog.
 */
package com.android.call.color.app.fragments.setting

import android.view.View
import android.widget.RatingBar
import androidx.lifecycle.lifecycleScope
import com.callerscreen.colorphone.themes.callflash.R
import app.analytics.AnalyticsEvents
import kotlinx.coroutines.launch
import utils.getThemeStore
import utils.logEvent

internal class RateDialogRateAction(private val fragment: DialogRateFragment) : (View) -> Unit {

    override operator fun invoke(view: View) {
        fragment.context?.let {
            val screen = fragment.screen
            val theme = getThemeStore(it).getThemeId()
            // toInt truncates, so 3.5 stars is logged as 3, while the check below still compares
            // the float value.
            val rating = (fragment.binding.dragHandle as RatingBar).rating.toInt()
            logEvent(it, screen, (AnalyticsEvents.RATE_PREFIX + theme + "_" + rating))
        }

        // Low ratings go to the feedback mail, high ratings to the store page
        if ((fragment.binding.dragHandle as RatingBar).rating < 4) {
            val appName = fragment.context?.getString(R.string.app_name)
            fragment.lifecycleScope.launch { mailToUs(appName, fragment) }
        } else {
            fragment.lifecycleScope.launch { showAppInMarket(fragment) }
        }

        // The launches above run on the fragment's lifecycle scope, so dismissing right after
        // starting them does not wait for the mail or store screen to open.
        fragment.dismiss()
    }

}
