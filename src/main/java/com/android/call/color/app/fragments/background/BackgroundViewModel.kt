/*
 * Backs the background picker screen: it turns the repository's fixed top wallpapers into a list
 * of slot holders, and it manages a native ad load with a two-second minimum before a failure is
 * reported. It also picks the active theme, or failing that a random non-reward theme, and passes
 * interstitial preload and show requests to the injected controller. The wallpaper list is rebuilt
 * whenever either the wallpapers or the inherited ad state emits, and it is computed on the IO
 * dispatcher. Both wallpaper actions call the same repository delete on the wallpaper's id.
 */
package com.android.call.color.app.fragments.background

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di.SlotHolder
import app.di.WallpaperModel
import com.android.call.color.app.App
import com.android.call.color.app.models.AdsListViewModel
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.data.repositories.WallpaperRepository
import com.android.call.color.commons.view_models.State
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodels.getAppContext
import app.customtheme.showIfEnabled
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.ads6.InterstitialController
import app.viewmodel.UiState
import x6.AdsHelper

class BackgroundViewModel(
    private val adsHelper: AdsHelper,
    private val themeRepository: ThemeRepository,
    private val wallpaperRepository: WallpaperRepository,
    savedStateHandle: SavedStateHandle,
    private val adsService: InterstitialController
) : AdsListViewModel(
    AdsSetup.getRemoteLong(4L, "max_item_native_in_screen").toInt(),
    ScreenNames.BACKGROUND,
    AdsSetup.getRemoteString("ads_native_my_theme_id", "YOUR_NATIVE_MY_THEME_AD_UNIT_ID"),
    adsHelper
) {
    /**
     * Timestamp taken when a native request starts; loadNative subtracts it from the finish time
     * to size the padding delay.
     */
    private var startRequestAdsTime = 0L

    /**
     * Null when the saved state holds no entry under this key.
     */
    val chosenBackground = savedStateHandle.get<WallpaperEntity>("background_choose")

    private val isTablet = App.getAppContext().resources.getBoolean(R.bool.is_tablet)

    /**
     * Runs on IO and returns the active theme when one exists; otherwise it picks a random
     * non-reward theme, and it returns null only if that list is empty.
     */
    suspend fun getThemeCustomOnce(): ThemeDetail? = withContext(Dispatchers.IO) {
        // Kiểm tra xem đã có theme được chọn chưa
        val theme = themeRepository.getActiveTheme()
        if (theme != null) return@withContext theme

        // Chưa có, tự động chọn ngẫu nhiên 1 chủ đề khác
        val completedThemes = themeRepository.getNonRewardThemes()
        if (completedThemes.isEmpty()) return@withContext null
        // The index is in the range from 0 to size - 1; for example, with 5 themes it is one of 0
        // through 4.
        val randomIndex = Random.nextInt(completedThemes.size)
        completedThemes[randomIndex]
    }

    /**
     * The ad state value is ignored; each emission from either source only triggers a rebuild that
     * wraps every wallpaper in order. The flow starts as an empty list.
     */
    val backgroundDataAds: StateFlow<List<SlotHolder>> =
        this.wallpaperRepository.getTopWallpapers("FIX").combine(adsState) { background, _ ->
            if (background.isEmpty()) {
                // No wallpapers gives an empty list, so no slots appear.
                ArrayList<SlotHolder>()
            } else {
                val items = ArrayList<SlotHolder>()
                background.forEachIndexed { _, wallpaperEntity ->
                    items.add(
                        WallpaperModel(
                            wallpaperEntity = wallpaperEntity
                        )
                    )
                }
                items
            }
        }.flowOn(Dispatchers.IO).toStateFlow(emptyList())

    fun loadNative(key: String) {
        viewModelScope.launch {
            // LOADING is published first, so observers see the request as pending until success or
            // the padded failure.
            nativeAdState.value = UiState(State.LOADING)
            startRequestAdsTime = System.currentTimeMillis()
            var it = adsHelper.loadNativeAd(key, "YOUR_NATIVE_FILL_AD_UNIT_ID")
            if (it != null) {
                // Load thành công, trả về kết quả ngay lập tức
                nativeAdState.value = UiState(State.LOAD_SUCCESS, it)
                return@launch
            }

            // Nếu load thất bại, check lại thời gian đợi tối thiểu 2s
            val endTime = System.currentTimeMillis()
            val totalTime = endTime - startRequestAdsTime
            // Failures are padded to at least 2000 ms; for example, a failure after 700 ms waits
            // another 1300 ms before LOAD_FAILED, while a success is published at once.
            if (totalTime < 2000) {
                // Đợi bổ sung để đủ 2s
                delay(2000 - totalTime)
            }
            nativeAdState.value = UiState(State.LOAD_FAILED)
        }
    }

    val nativeAdState: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    /**
     * Declared after nativeAdState because property initializers run in order; this is true only
     * while the state is LOAD_SUCCESS.
     */
    val nativeAdLoaded: StateFlow<Boolean> =
        nativeAdState.map { it.state == State.LOAD_SUCCESS }.toStateFlow(false)


    /**
     * Unlocking marks the wallpaper with this id unlocked (the DAO's deleteById sets its unlock to
     * 1; the row stays). The work is cancelled if viewModelScope ends first.
     */
    fun updateWallpaperUnlock(wallpaperId: Long) {
        viewModelScope.launch {
            this@BackgroundViewModel.wallpaperRepository.deleteWallpaper(wallpaperId)
        }
    }

    /**
     * Preloading is left entirely to the interstitial controller.
     */
    fun loadInter(activity: Activity, screen: String, key: String) = adsService.preloadInterstitial(activity, screen, key)

    /**
     * Goes through the showIfEnabled extension on the controller with the caller's action.
     */
    fun showInter(activity: Activity, screen: String, key: String, action: () -> Unit) =
        adsService.showIfEnabled(activity, screen, key, action)

    /**
     * Uses the same repository call as updateWallpaperUnlock, so it has the same effect on the
     * row.
     */
    fun removeWallpaper(wallpaper: WallpaperEntity) {
        viewModelScope.launch { wallpaperRepository.deleteWallpaper(wallpaper.wallpaperId) }
    }
}
