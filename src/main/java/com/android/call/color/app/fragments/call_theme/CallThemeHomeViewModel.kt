/*
 * Holds the state of one call theme screen. The theme passed in saved state is watched through the
 * repository, and a download runs when the download state is set to DOWNLOAD. The button state
 * changes when the theme is made active or when the ad from showAdsReward ends, and the ad's two
 * callbacks reach back into setButtonState and updateThemeUnlock. themeState is built in init, so
 * it exists before downloadUiState and showAdsReward read its value.
 */
package com.android.call.color.app.fragments.call_theme

import app.ads6.ForceInterstitialController
import app.ads6.InterstitialController
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.call.color.commons.data.entities.TypeQuery
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.data.repositories.WallpaperRepository
import com.android.call.color.commons.view_models.State
import com.android.call.color.commons.view_models.asUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class CallThemeHomeViewModel(
    savedStateHandle: SavedStateHandle,
    private val themeRepository: ThemeRepository,
    private val wallpaperRepository: WallpaperRepository,
    private val adsService: ForceInterstitialController,
    val interAutoAdsService: InterstitialController,
) : BaseStateViewModel() {

    val themeDetailFlow: MutableStateFlow<ThemeDetail>
    val themeState: StateFlow<UiState>

    init {
        // The screen must be opened with a ThemeDetail under "theme_key"; without it the !! throws
        // while the ViewModel is being built.
        val themeDetail = savedStateHandle.get<ThemeDetail>("theme_key")!!
        themeDetailFlow = MutableStateFlow(themeDetail)
        val themeDetailState = themeDetailFlow.asStateFlow()
        // State holders that are created but never kept
        MutableStateFlow<Any?>(null)
        MutableStateFlow<Any?>(null)
        MutableStateFlow<Any?>(null)
        // flatMapLatest drops the previous repository query whenever themeDetailFlow gets a new
        // theme. The INIT state carries the saved theme, so themeState.value.data holds a
        // ThemeDetail before the first query result arrives.
        themeState = themeDetailState.flatMapLatest { themeDetail ->
            themeRepository.getThemeDetailById(themeDetail.theme.themeId)
        }.asUiState().toStateFlow(UiState(State.INIT, themeDetail))
    }

    /**
     * This is public and mutable, and writing DOWNLOAD into it is what starts a download in
     * downloadUiState.
     */
    val downloadStateFlow = MutableStateFlow(DownloadState.DEFAULT)
    val buttonStateFlow = MutableStateFlow(ButtonState.INIT)
    val buttonStateView = buttonStateFlow.asStateFlow()
    var adsLoaded = false
    var adsEnabled = true
    var initialLoad = true
    var isReady = true
    var isPlaying = false
    var showDownloadSuccess = false
    var showDownloadFail = false
    /**
     * Each new downloadStateFlow value cancels the running download flow. Any value but DOWNLOAD
     * resets this to INIT, so setting DEFAULT mid-download drops that download's result.
     */
    val downloadUiState = downloadStateFlow.flatMapLatest { downloadState ->
        when (downloadState) {
            DownloadState.DOWNLOAD -> {
                // Entering DOWNLOAD sets both result flags to true, whatever the outcome turns out
                // to be.
                initialLoad = false
                showDownloadSuccess = true
                showDownloadFail = true
                // Uses whatever theme themeState holds at the moment DOWNLOAD is set. The download
                // gives the stored theme, or null (or a network error) when a part could not be
                // fetched.
                val currentValue = themeState.value.data as ThemeDetail
                // The non-null cast throws if themeState holds no ThemeDetail at this moment.
                themeRepository.downloadThemeDetail(currentValue, TypeQuery.IS_DOWNLOAD).map {
                    if (it != null) UiState(State.SUCCESS, it) else UiState(State.ERROR)
                }.catch { emit(UiState(State.ERROR)) }.toStateFlow(UiState(State.LOADING))
            }

            else -> flowOf(UiState(State.INIT))
        }
    }.toStateFlow(UiState(State.INIT))

    fun setButtonState(buttonState: ButtonState) {
        buttonStateFlow.value = buttonState
    }

    fun updateActiveTheme(themeId: Long) {
        viewModelScope.launch {
            themeRepository.updateActiveTheme(themeId)
            // ADDED is set only after the repository call returns; if viewModelScope is cancelled
            // first, the button keeps its earlier state.
            buttonStateFlow.value = ButtonState.ADDED
        }
    }

    /**
     * Offers the rewarded ad that unlocks the shown theme: a given reward unlocks it, and no
     * reward (no ad to show) leaves it locked.
     */
    fun showAdsReward(activity: FragmentActivity?, screen: String) {
        // Without theme data or an activity nothing is shown, and the button state is left as it
        // was.
        val themeDetail = themeState.value.data as ThemeDetail? ?: return
        activity ?: return
        // The first callback wraps ShowAdsRewardUnlockAction with the theme read above, so a later
        // change of themeState does not change which theme is passed to updateThemeUnlock.
        adsService.forceShowInterstitial(
            activity, screen,
            { ShowAdsRewardUnlockAction(this, themeDetail).invoke() },
            { ShowAdsRewardCancelAction(this).invoke() },
        )
    }

    fun updateThemeUnlock(themeDetail: ThemeDetail) {
        viewModelScope.launch {
            themeRepository.updateThemeUnlock(themeDetail.theme.themeId, 1)
            // The wallpaper is unlocked only when the theme has one, and only after the theme
            // itself.
            themeDetail.wallpaper?.also {
                wallpaperRepository.deleteWallpaper(it.wallpaperId)
            }
        }
    }

}
