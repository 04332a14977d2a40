/*
 * Logs a btn_category click and opens FeaturedThemeActivity from the fragment's current activity.
 */
package com.android.call.color.app.fragments.main

import android.content.Intent
import com.android.call.color.app.activities.FeaturedThemeActivity
import com.android.call.color.commons.extensions.startActivitySafely

class CategoryClickHandler(private val fragment: ThemeFragment) : () -> Unit {
    override fun invoke() {
        fragment.pushActionEvent("click", "btn_category")
        val activity = fragment.activity
        val intent = Intent(activity, FeaturedThemeActivity::class.java)
        // The safe call means a click has no effect while the fragment is detached from its
        // activity.
        activity?.startActivitySafely(intent)
    }
}
