/*
 * Handles adapter clicks: the clicked button entity becomes the view model's buttonCallState
 * value, replacing whatever value it held.
 */
package com.android.call.color.app.fragments.custom_theme

import com.android.call.color.commons.data.entities.ButtonCallEntity

class CustomThemeFragmentButtonAdapterClick(val fragment: CustomThemeFragment) : (ButtonCallEntity) -> Unit {
    override fun invoke(data: ButtonCallEntity) {
        fragment.viewModel.buttonCallState.value = data
    }
}
