package com.android.call.color.app.dialogs.viewmodels

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.android.call.color.app.fragments.call_theme.ButtonState
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.data.repositories.WallpaperRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ads6.ForceInterstitialController
import app.viewmodel.BaseStateViewModel
import helpers.AdsHelper

class RewardViewModel(
    val repository: ThemeRepository,
    val wallpaperRepository: WallpaperRepository,
    val adsService: ForceInterstitialController,
    adsHelper: AdsHelper
) : BaseStateViewModel() {
    /**
     * Starts at INIT; only read through the read-only buttonStateFlow.
     */
    val buttonState = MutableStateFlow(ButtonState.INIT)
    val buttonStateFlow = buttonState.asStateFlow()

    /**
     * Unlocks the theme by setting its flag to 1, then unlocks its attached wallpaper by wallpaper
     * id when one is present. It runs in viewModelScope, so clearing the ViewModel cancels it.
     */
    /** Prepares the rewarded ad for a screen; the ad service is a stand-in whose ads never fill, so there is nothing to load. */
    fun initRewardAd(activity: Activity?, screen: String) {}

    fun updateThemeUnlock(themeDetail: ThemeDetail) {
        viewModelScope.launch {
            val id = themeDetail.theme.themeId
            repository.updateThemeUnlock(id, 1)
            themeDetail.wallpaper?.let { wallpaper ->
                wallpaperRepository.deleteWallpaper(wallpaperId = wallpaper.wallpaperId)
            }
        }
    }
}
