/*
 * Supplies the My Theme screen with three lists of saved themes (recent, downloaded and custom)
 * and starts custom-theme editing from a wallpaper. Each list combines a ThemeRepository stream
 * with adsState from AdsListViewModel. It wraps every ThemeDetail in a MyThemeModel on the IO
 * dispatcher and exposes the result as a state flow that starts empty. The interstitial helpers
 * preload through the InterstitialController, and an ad is shown only when a remote boolean flag
 * is on.
 */
package com.android.call.color.app.fragments.my_list

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.android.call.color.app.App
import android.app.Activity
import app.ui.CustomThemeLauncher
import com.android.call.color.app.models.AdsListViewModel
import com.android.call.color.commons.data.entities.ThemeEntity
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.repositories.AvatarRepository
import com.android.call.color.commons.data.repositories.ButtonRepository
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.view_models.State
import com.android.call.color.commons.view_models.asUiState
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.theme.LibItem
import app.theme.MyThemeModel
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.ads6.InterstitialController
import app.viewmodel.UiState
import x6.AdsHelper

/**
 * The superclass receives three remote-config values: the maximum number of native ads on the
 * screen (default 4, narrowed to Int), the screen name, and the native ad unit id with its
 * fallback.
 */
class MyListViewModel(
    themeRepository: ThemeRepository,
    adsHelper: AdsHelper,
    val avatarRepository: AvatarRepository,
    val buttonRepository: ButtonRepository,
    val adsService: InterstitialController,
) : AdsListViewModel(
    AdsSetup.getRemoteLong(4L, "max_item_native_in_screen").toInt(),
    ScreenNames.MY_THEME,
    AdsSetup.getRemoteString("ads_native_my_theme_id", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
    adsHelper,
) {

    init {
        themeRepository.getRecentThemes().map { it.isEmpty() }.asUiState().toStateFlow(UiState(State.INIT))
        themeRepository.getDownloadedThemes().map { it.isEmpty() }.asUiState().toStateFlow(UiState(State.INIT))
        themeRepository.getCustomThemes().map { it.isEmpty() }.asUiState().toStateFlow(UiState(State.INIT))
        App.instance.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * combine re-runs this block whenever either the recent-theme list or adsState emits. The ad
     * state value itself is ignored, so an ad change only causes the list to be rebuilt.
     */
    val themeUsedDataAds = (
        combine(themeRepository.getRecentThemes(), adsState) { themesUsed, _ ->
            val items = mutableListOf<LibItem>()
            // An empty repository list gives an empty item list, the same as the initial state
            // flow value.
            if (themesUsed.isEmpty()) return@combine items
            val result = mutableListOf<LibItem>()
            // Repository order is kept, and each ThemeDetail becomes exactly one MyThemeModel.
            themesUsed.forEachIndexed { _, themeDetail ->
                result.add(MyThemeModel(themeDetail))
            }
            result
        }.flowOn(Dispatchers.IO)
    ).toStateFlow(emptyList<LibItem>())

    /**
     * Works the same way as the recent list, but is driven by the downloaded themes.
     */
    val themeDownloadDataAds = (
        combine(themeRepository.getDownloadedThemes(), adsState) { themesDownload, _ ->
            val items = mutableListOf<LibItem>()
            if (themesDownload.isEmpty()) return@combine items
            val result = mutableListOf<LibItem>()
            themesDownload.forEachIndexed { _, themeDetail ->
                result.add(MyThemeModel(themeDetail))
            }
            result
        }.flowOn(Dispatchers.IO)
    ).toStateFlow(emptyList<LibItem>())

    /**
     * Works the same way as the recent list, but is driven by the custom themes.
     */
    val themeCustomDataAds = (
        combine(themeRepository.getCustomThemes(), adsState) { themesCustom, _ ->
            val items = mutableListOf<LibItem>()
            if (themesCustom.isEmpty()) return@combine items
            val result = mutableListOf<LibItem>()
            themesCustom.forEachIndexed { _, themeDetail ->
                result.add(MyThemeModel(themeDetail))
            }
            result
        }.flowOn(Dispatchers.IO)
    ).toStateFlow(emptyList<LibItem>())

    fun startCustomFromWallpaper(wallpaper: WallpaperEntity, context: Context) {
        // Runs in viewModelScope, so the repository lookups suspend off the caller and are
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Either lookup may return null; the entity below then uses 0 for the missing id.
            val button = buttonRepository.getFirstDownloaded()
            val avatar = avatarRepository.getFirstDownloaded()

            // New custom theme built from the wallpaper and the first downloaded button and avatar
            val theme = ThemeEntity(
                0L,
                wallpaper.name,
                wallpaper.imageThumb,
                avatar?.avatarId ?: 0L,
                wallpaper.wallpaperId,
                button?.btnId ?: 0,
                0,
                "IMAGE",
                "FIX",
                null,
                0,
                1,
                1,
                false,
                false,
            )

            // The launch happens only after both lookups finish. The same possibly null button and
            // avatar go into ThemeDetail next to the new entity.
            CustomThemeLauncher.startCustomTheme(context, ThemeDetail(theme, wallpaper, null, button, avatar), null)
        }
    }

    /** Loads the auto-shown interstitial when [remoteKey] allows it (see MyThemeFragment.actionWithAds). */
    fun loadAds(activity: Activity, screen: String, remoteKey: String) =
        adsService.preloadInterstitial(activity, screen, remoteKey)

    /** Shows the auto-shown interstitial when [remoteKey] allows it, then runs [onNext]. */
    fun showInterstitialAdWithKey(activity: Activity, screen: String, remoteKey: String, onNext: () -> Unit) {
        // Both callbacks given to showInterstitial call onNext, so the caller's action runs
        // whichever outcome the controller reports; with the flag off, onNext runs at once.
        if (AdsSetup.getRemoteBoolean(remoteKey)) adsService.showInterstitial(activity, screen, { onNext() }, { onNext() })
        else onNext()
    }
}
