package com.android.call.color.app.fragments.call_theme

import com.android.call.color.app.activities.CallColorCustomActivity
import com.android.call.color.commons.data.model.ThemeDetail

/**
 * Opens the custom theme editor for detail. Its result comes back through the fragment's
 * customThemeLauncher.
 */
class CustomThemeAction(
    private val fragment: CallThemeHomeFragment,
    private val detail: ThemeDetail
) : Function0<Unit> {
    override fun invoke() {
        CallColorCustomActivity.startCustomTheme(
            fragment.context,
            detail, fragment.customThemeLauncher
        )
    }
}
