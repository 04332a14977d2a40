/*
 * Counts one more applied theme, clears the previewing flag in config, then closes the
 * suggest-themes screen.
 */
package com.android.call.color.app.fragments.suggest_theme

import utils.config

class SetupPreviewAction(private val activity: SuggestThemesActivity) : () -> Unit {
    override fun invoke() {
        val config = activity.config
        config.themeAppliedCount++
        activity.config.isPreviewing = false
        activity.finish()
    }
}
