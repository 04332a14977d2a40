/*
 * Exposes the active theme from the DAO flow as a StateFlow of UiState. It is collected eagerly in
 * viewModelScope from creation and holds an empty UiState() until the first emission.
 */
package com.android.call.color.app.models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.view_models.asUiState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.viewmodel.UiState

class ThemeAppModel(
    application: Application,
    themeRepository: ThemeRepository
) : AndroidViewModel(application) {

    val themeState = themeRepository.themeDao
        .getActiveThemeFlow()
        .asUiState()
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiState())
}
