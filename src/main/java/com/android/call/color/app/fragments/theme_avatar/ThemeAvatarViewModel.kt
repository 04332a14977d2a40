/*
 * Holds the state for the theme avatar screen. It exposes the avatar list from AvatarRepository as
 * a StateFlow, the avatar saved under "avatar_choose", and a native ad state that the UI watches
 * through nativeAdState and hasNativeAd. loadNative moves that state from LOADING to success or
 * failure, and it delays a failure so the loading state lasts at least two seconds.
 * getThemeCustomOnce picks the theme to use, and interstitial loading and showing are passed
 * through to InterstitialController.
 */
package com.android.call.color.app.fragments.theme_avatar

import ads.AdsHelper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.repositories.AvatarRepository
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.view_models.State
import com.android.call.color.commons.view_models.mapToUiState
import android.app.Activity
import app.customtheme.showIfEnabled
import app.ads6.InterstitialController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState
import kotlin.random.Random

class ThemeAvatarViewModel(
    avatarRepository: AvatarRepository,
    private val themeRepository: ThemeRepository,
    private val adsHelper: AdsHelper,
    savedStateHandle: SavedStateHandle,
    private val adsService: InterstitialController,
) : BaseStateViewModel() {

    /**
     * Time when the latest loadNative call started, used to work out how long its failure must be
     * delayed.
     */
    private var lastLoadTime = 0L

    /**
     * Null when the saved state has no entry under "avatar_choose".
     */
    val chosenAvatar: AvatarEntity? = savedStateHandle["avatar_choose"]

    /**
     * The flow starts as INIT until the repository's first emission is mapped to a UiState.
     */
    val avatarState: StateFlow<UiState> =
        avatarRepository.getAvatarsByEntity("FIX").mapToUiState().toStateFlow(UiState(State.INIT))

    val nativeAdState = MutableStateFlow(UiState())

    /**
     * True only while the ad state is LOAD_SUCCESS. Loading, failure and the initial state all map
     * to false.
     */
    val hasNativeAd = nativeAdState.map {
        it.state == State.LOAD_SUCCESS
    }.toStateFlow(false)

    /**
     * Runs on the IO dispatcher. It returns the active theme when there is one. Otherwise it picks
     * a random theme from the non-reward list, for example any of indices 0 to 2 when there are
     * three. It returns null when both are missing.
     */
    suspend fun getThemeCustomOnce(): ThemeDetail? = withContext(Dispatchers.IO) {
        var theme = themeRepository.getActiveTheme()
        if (theme != null) {
            return@withContext theme
        }
        val themeFreeList = themeRepository.getNonRewardThemes()
        if (themeFreeList.isEmpty()) {
            return@withContext null
        }
        val index = Random.nextInt(themeFreeList.size)
        theme = themeFreeList[index]
        theme
    }

    fun loadNative(themeId: String) {
        viewModelScope.launch {
            nativeAdState.value = UiState(State.LOADING)
            lastLoadTime = System.currentTimeMillis()
            // A null result counts as a failed load.
            val nativeAd = adsHelper.loadNativeAd(themeId, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            if (nativeAd != null) {
                nativeAdState.value = UiState(State.LOAD_SUCCESS, nativeAd)
            } else {
                // Keep the loading state visible for at least two seconds
                val canLoad = System.currentTimeMillis() - lastLoadTime
                // For example, a failure after 500 ms waits another 1500 ms, while a failure after
                // 2500 ms is shown at once. A success is always shown without delay.
                if (canLoad < 2000) {
                    delay(2000 - canLoad)
                }
                nativeAdState.value = UiState(State.LOAD_FAILED)
            }
        }
    }

    fun loadInterAd(activity: Activity, screen: String, key: String) = adsService.preloadInterstitial(activity, screen, key)

    /**
     * Whether the ad actually shows, and when action runs, is left to showIfEnabled on the
     * controller.
     */
    fun showInterAd(activity: Activity, screen: String, key: String, action: () -> Unit) =
        adsService.showIfEnabled(activity, screen, key, action)
}
