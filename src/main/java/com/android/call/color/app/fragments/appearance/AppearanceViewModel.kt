/*
 * Keeps the chosen theme name in a StateFlow of UiState, starting from the stored dark-theme
 * preference with state INIT. applyTheme moves the flow to LOADING, saves the name under the
 * dark.theme.data key and switches AppCompat's default night mode. It then waits a second and
 * reports FINISH, so observers see LOADING before FINISH for each change.
 */
package com.android.call.color.app.fragments.appearance

import ads.AdsHelper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState
import com.android.call.color.commons.view_models.State
import app.ads6.InterstitialController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore

class AppearanceViewModel(
    adsHelper: AdsHelper,
    val adsService: InterstitialController
) : BaseStateViewModel() {

    private val _state: MutableStateFlow<UiState>
    val state: StateFlow<UiState>
    private val _positionItemClick = MutableStateFlow(UiState())

    init {
        _state = MutableStateFlow(
            UiState(
                data = PreferenceStore.getInstance().getDarkTheme(),
                state = State.INIT
            )
        )
        state = _state.asStateFlow()
    }

    fun applyTheme(themeOption: String) {
        // Picking the theme already held is ignored, so no LOADING or FINISH is emitted for it.
        if (themeOption == _state.value.data) return
        _state.value = UiState(data = themeOption, state = State.LOADING)
        viewModelScope.launch {
            PreferenceStore.getInstance().putValue(themeOption, "dark.theme.data")
            // Any name other than Dark or Light, such as System Default, makes the app follow the
            // system night setting.
            if (themeOption == "Dark") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else if (themeOption == "Light") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            delay(1000)
            _state.value = UiState(data = themeOption, state = State.FINISH)
        }
    }
}
