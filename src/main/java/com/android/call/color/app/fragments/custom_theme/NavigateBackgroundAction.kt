/*
 * Navigates to the background destination, passing the loaded theme's wallpaper. The argument is
 * null when no theme data is loaded or the theme has no wallpaper.
 */
package com.android.call.color.app.fragments.custom_theme

import androidx.navigation.fragment.findNavController
import com.android.call.color.commons.data.model.ThemeDetail
import app.customtheme.CustomThemeToBackgroundArgs

class NavigateBackgroundAction(private val fragment: CustomThemeFragment) : () -> Unit {
    override fun invoke() {
        val navController = fragment.findNavController()
        val wallpaper = (fragment.viewModel.themeData.value.data as ThemeDetail?)?.wallpaper
        val direction =
            CustomThemeToBackgroundArgs(
                wallpaper
            )
        navController.navigate(direction)
    }
}
