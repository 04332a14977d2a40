package com.android.call.color.app.fragments.custom_theme

import app.util2.ActivityUtils

/**
 * The save dialog action only navigates back from the fragment.
 */
class CustomThemeFragmentSaveThemeDialog(val fragment: CustomThemeFragment) : () -> Unit {
    override fun invoke() {
        ActivityUtils.goBack(fragment)
    }
}

/** The save sheet's discard (CustomThemeResultListener) leaves the screen the same way. */
typealias CustomThemeFragmentHandlerResultSaveThemeDialog = CustomThemeFragmentSaveThemeDialog
