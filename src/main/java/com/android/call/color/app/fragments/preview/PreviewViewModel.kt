/*
 * Holds the theme being previewed as a nullable state flow. The flow is seeded once at
 * construction from the "theme_data" saved-state argument.
 */
package com.android.call.color.app.fragments.preview

import ads.AdsHelper
import app.ads6.InterstitialController
import androidx.lifecycle.SavedStateHandle
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.repositories.ThemeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import app.viewmodel.BaseStateViewModel

class PreviewViewModel(
    savedStateHandle: SavedStateHandle,
    adsHelper: AdsHelper,
    themeRepository: ThemeRepository,
    val adsService: InterstitialController
) : BaseStateViewModel() {

    /**
     * Stays null when no "theme_data" argument was passed, so observers must handle null.
     */
    val state = MutableStateFlow<ThemeDetail?>(null)

    init {
        val dataFromArgs = savedStateHandle.get<ThemeDetail>("theme_data")
        if (dataFromArgs != null) {
            state.value = dataFromArgs
        }
    }
}
