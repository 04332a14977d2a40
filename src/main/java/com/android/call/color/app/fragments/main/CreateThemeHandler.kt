/*
 * Fetches the custom theme once from the explore view model. If one exists, it logs the click and
 * passes the theme, with null, to CustomThemeLauncher.
 */
package com.android.call.color.app.fragments.main

import app.ui.CustomThemeLauncher

class CreateThemeHandler(private val fragment: ThemeFragment) {
    suspend operator fun invoke() {
        val themeDetail = fragment.exploreViewModel.getThemeCustomOnce()

        // A null result ends the flow silently, with no event logged.
        themeDetail?.let {
            fragment.pushActionEvent("click", "btn_create_theme")
            fragment.context?.let { context ->
                CustomThemeLauncher.startCustomTheme(context, it, null)
            }
        }
    }
}
