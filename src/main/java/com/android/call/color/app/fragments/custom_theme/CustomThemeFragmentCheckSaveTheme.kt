/*
 * Turns a saved-or-not flag into a view model button state: true sets ADDED and false sets
 * DEFAULT.
 */
package com.android.call.color.app.fragments.custom_theme

import com.android.call.color.app.fragments.call_theme.ButtonState

class CustomThemeFragmentCheckSaveTheme(val fragment: CustomThemeFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(added: Boolean) {
        if (added) {
            fragment.viewModel.setButtonState(ButtonState.ADDED)
        } else {
            fragment.viewModel.setButtonState(ButtonState.DEFAULT)
        }
    }
}
