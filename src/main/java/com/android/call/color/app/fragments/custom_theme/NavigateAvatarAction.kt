package com.android.call.color.app.fragments.custom_theme

import androidx.navigation.fragment.findNavController

/**
 * Deferred navigation run through runActionWithAds. The avatar argument is null when no theme data
 * is loaded.
 */
class NavigateAvatarAction(private val fragment: CustomThemeFragment) : () -> Unit {
    override fun invoke() {
        val navController = fragment.findNavController()
        val avatar = fragment.viewModel.themeData.value.data?.avatar
        val direction =
            CustomThemeFragmentDirections.actionCustomThemeFragmentToThemeAvatar(avatar)
        navController.navigate(direction)
    }
}
