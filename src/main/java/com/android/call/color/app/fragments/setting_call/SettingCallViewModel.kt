/*
 * Holds the call-settings screen state, exposing adsService and turning a UiState's isLoading flag
 * into a state flow.
 */
package com.android.call.color.app.fragments.setting_call

import ads.AdsHelper
import androidx.lifecycle.SavedStateHandle
import app.ads6.InterstitialController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class SettingCallViewModel(
    savedStateHandle: SavedStateHandle,
    adsHelper: AdsHelper,
    val adsService: InterstitialController,
) : BaseStateViewModel() {
    init {
        val uiStateFlow = MutableStateFlow(UiState())
        // The loading flow starts at false; savedStateHandle and adsHelper are only constructor
        // parameters and are not stored.
        toStateFlow(
            uiStateFlow.map { it.isLoading },
            false
        )
    }


}
