/*
 * Opens the featured-theme screen, then finishes the suggest-themes screen so that it leaves the
 * back stack instead of waiting behind the new screen.
 */
package com.android.call.color.app.fragments.suggest_theme

import android.content.Intent
import com.android.call.color.app.activities.FeaturedThemeActivity
import com.android.call.color.commons.extensions.launchActivity

class StartFeatureThemeAction(private val activity: SuggestThemesActivity) : () -> Unit {
    override fun invoke() {
        activity.launchActivity(
            Intent(activity, FeaturedThemeActivity::class.java)
        )
        activity.finish()
    }
}
