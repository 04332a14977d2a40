/*
 * Feeds each UI state's data to the button adapter as a list of button entities. A
 * ButtonPositionUpdater, built from the fragment, that state and the adapter, goes along with the
 * list.
 */
package com.android.call.color.app.fragments.custom_theme

import app.themes.ui.ButtonAdapter
import app.customtheme.ButtonPositionUpdater
import com.android.call.color.commons.data.entities.ButtonCallEntity
import app.viewmodel.UiState

class CustomThemeFragmentInitButtonView(private val flow: ButtonAdapter, private val fragment: CustomThemeFragment) : suspend (UiState) -> Unit {
    override suspend fun invoke(item: UiState) {
        flow.submitList(item.data as List<ButtonCallEntity>, ButtonPositionUpdater(fragment, item, flow))
    }
}
