/*
 * Backs the screen where users pick a call button, avatar or wallpaper to build their own theme,
 * alongside native ad slots and interstitials. items merges three database flows into one titled
 * section list that the UI observes as a StateFlow, and networkState exposes connectivity the same
 * way. When the user picks an element, the apply methods look up a theme to customize: the active
 * theme, or else a random non-reward theme. They then open the matching editor with that element
 * preset, while interstitial loading and showing go straight to the injected controller.
 */
package com.android.call.color.app.fragments.diy

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle

import com.android.call.color.app.models.AdsListViewModel
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.repositories.AvatarRepository
import com.android.call.color.commons.data.repositories.ButtonRepository
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.data.repositories.WallpaperRepository
import com.android.call.color.commons.utilities.networks.NetworkMonitor
import com.callerscreen.colorphone.themes.callflash.R

import app.ads6.InterstitialController
import app.ads.helper.AdsHelper
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.customtheme.showIfEnabled
import app.themes.ui.ItemAvatar
import app.themes.ui.ItemBackground
import app.themes.ui.ItemButton
import app.ui.CustomThemeLauncher
import app.themes.ui.ListItem
import app.themes.ui.TitleItem

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

@HiltViewModel
class DiyThemesViewModel @Inject constructor(
    networkMonitor: NetworkMonitor,
    adsHelper: AdsHelper,
    private val themeRepository: ThemeRepository,
    wallpaperRepository: WallpaperRepository,
    buttonRepository: ButtonRepository,
    avatarRepository: AvatarRepository,
    savedStateHandle: SavedStateHandle,
    private val adsService: InterstitialController,
) : AdsListViewModel(
    slotCount = AdsSetup.getRemoteLong(defaultValue = 4, key = "max_item_native_in_screen").toInt(),
    screen = ScreenNames.MY_THEME,
    id = AdsSetup.getRemoteString("ads_native_my_theme_id", "ca-app-pub-0000000000000000/0000000000"),
    adItemHelper = adsHelper,
) {

    /**
     * Starts as true, so the UI assumes a connection until the monitor reports otherwise.
     */
    val networkState = networkMonitor.isNetworkAvailable.toStateFlow(true)

    /**
     * combine emits only after each of the three queries has emitted once, then rebuilds the whole
     * list whenever any of them changes. The caps are 20 buttons, 20 FIX avatars and 56 FIX
     * wallpapers. flowOn runs the queries and the list building on IO, and the state holds an
     * empty list until the first combined emission.
     */
    val items = combine(
        buttonRepository.buttonCallDao.queryList(20),
        avatarRepository.avatarDao.loadByType("FIX", 20),
        wallpaperRepository.wallpaperDao.loadByType("FIX", 56)
    ) { buttons, avatars, backgrounds ->
        val items = arrayListOf<ListItem>()

        // The result is always six items: a title followed by its section for buttons, avatars and
        // wallpapers in that order, with titles numbered 0 to 2.
        items.add(TitleItem(R.string.button_title, 0))
        items.add(ItemButton(buttons))

        items.add(TitleItem(R.string.avatar, 1))
        items.add(ItemAvatar(avatars))

        items.add(TitleItem(R.string.wallpaper_title, 2))
        items.add(ItemBackground(backgrounds))

        return@combine items
    }.flowOn(Dispatchers.IO).toStateFlow(listOf())

    /**
     * Runs on IO and returns null when there is no active theme and no non-reward theme exists. In
     * that case the apply methods open nothing.
     */
    private suspend fun getThemeCustomOnce(): ThemeDetail? = withContext(Dispatchers.IO) {
        var theme = themeRepository.getActiveTheme()

        if (theme == null) {
            val listTheme = themeRepository.getNonRewardThemes()
            theme = if (listTheme.isEmpty()) {
                null
            } else {
                // nextInt(size) yields 0 to size-1, so with 5 themes any index from 0 to 4 can be
                // picked. A new pick is made on every call, so two apply calls can land on
                // different themes when none is active.
                val rand = Random.nextInt(listTheme.size)
                listTheme[rand]
            }
        }

        theme
    }

    /** Preloads the screen's interstitial. */
    fun load(activity: Activity, screen: String, key: String) = adsService.preloadInterstitial(activity, screen, key)

    fun runWithInterIfNeeded(activity: Activity, screen: String, key: String, action: () -> Unit) =
        adsService.showIfEnabled(activity, screen, key, action)

    /** Opens the custom theme editor on the theme to customize, with the button in place. */
    suspend fun applyButtonCall(activity: FragmentActivity, entity: ButtonCallEntity) {
        getThemeCustomOnce()?.let { CustomThemeLauncher.startCustomButton(activity, it, entity) }
    }

    /**
     * Follows the same path as applyButtonCall but opens the avatar editor, and it returns without
     * opening anything if no theme is found.
     */
    suspend fun applyAvatar(activity: FragmentActivity, entity: AvatarEntity) {
        getThemeCustomOnce()?.let { CustomThemeLauncher.startCustomAvatar(activity, it, entity) }
    }

    /**
     * Same path for wallpapers. Each apply call queries the repository afresh instead of reusing a
     * theme found earlier.
     */
    suspend fun applyBackground(activity: FragmentActivity, entity: WallpaperEntity) {
        getThemeCustomOnce()?.let { CustomThemeLauncher.startCustomWallpaper(activity, it, entity) }
    }
}
