/*
 * Handles toolbar menu clicks: the home item logs a click event and passes a StartMainAction to
 * the activity's actionWithAds.
 */
package com.android.call.color.app.fragments.suggest_theme

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.analytics.AnalyticsEvents
import com.callerscreen.colorphone.themes.callflash.R

class HomeMenuClickListener(private val activity: SuggestThemesActivity) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.home) {
            activity.pushActionEvent("click", AnalyticsEvents.ACTION_HOME)
            activity.actionWithAds(StartMainAction(activity))
        }
        // Returns false for every item, the home item included, so the click is reported as not
        // consumed.
        return false
    }
}
