package com.android.call.color.app.fragments.call_theme

import app.ui.CustomThemeLauncher
import com.android.call.color.commons.data.model.ThemeDetail

/**
 * Opens the custom theme editor for detail. Its result comes back through the fragment's
 * resultLauncher.
 */
class CustomThemeAction(
    private val fragment: CallThemeHomeFragment,
    private val detail: ThemeDetail
) : Function0<Unit> {
    override fun invoke() {
        CustomThemeLauncher.startCustomTheme(
            fragment.context,
            detail, fragment.resultLauncher
        )
    }
}
