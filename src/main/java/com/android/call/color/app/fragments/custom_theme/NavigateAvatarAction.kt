package com.android.call.color.app.fragments.custom_theme

import androidx.navigation.fragment.findNavController
import com.android.call.color.commons.data.model.ThemeDetail
import app.customtheme.CustomThemeToAvatarArgs

/**
 * Deferred navigation run through actionWithAds. The avatar argument is null when no theme data
 * is loaded.
 */
class NavigateAvatarAction(private val fragment: CustomThemeFragment) : () -> Unit {
    override fun invoke() {
        val navController = fragment.findNavController()
        val avatar = (fragment.viewModel.themeData.value.data as ThemeDetail?)?.avatar
        val direction =
            CustomThemeToAvatarArgs(avatar)
        navController.navigate(direction)
    }
}
