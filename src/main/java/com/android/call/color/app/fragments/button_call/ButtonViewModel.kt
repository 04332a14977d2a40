/*
 * Holds the state for the call button screen: the button chosen earlier, read from saved state;
 * the repository's button list as a UiState flow; and a native ad state that loadNative writes.
 * isAdVisible is derived from that ad state, and lastLoadTime is recorded by loadNative.
 */
package com.android.call.color.app.fragments.button_call

import androidx.lifecycle.SavedStateHandle
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.repositories.ButtonRepository
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.view_models.asUiState
import com.android.call.color.commons.view_models.State
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import app.ads6.InterstitialController
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState
import x6.AdsHelper

class ButtonViewModel constructor(
    savedStateHandle: SavedStateHandle,
    val themeRepository: ThemeRepository,
    val adsHelper: AdsHelper,
    buttonRepository: ButtonRepository,
    val adsService: InterstitialController,
) : BaseStateViewModel() {

    /**
     * Null when the saved state holds no "button_choose" entry.
     */
    val buttonCall: ButtonCallEntity? = savedStateHandle["button_choose"]

    /**
     * Emits State.INIT until the repository's flow maps to its first state.
     */
    val listButtonCall: StateFlow<UiState> = buttonRepository.getButtonCalls().asUiState()
        .toStateFlow(UiState(State.INIT))

    val mutableNativeState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())

    val isAdVisible: StateFlow<Boolean> = mutableNativeState
        .map {
            // The ad counts as visible only while the current state carries data, and only the
            // success branch of loadNative sets data.
            it.data != null
        }.toStateFlow(false)

    /**
     * A wall clock time in milliseconds, set at the start of each loadNative call.
     */
    var lastLoadTime: Long = 0
}
