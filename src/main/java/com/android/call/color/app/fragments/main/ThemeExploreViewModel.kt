/*
 * Backs the theme explore screen, inheriting native-ad list handling from AdsListViewModel with
 * the count 4 and a remotely configured ad unit id. It exposes the network status and a theme list
 * built from the repository's flows, which the screen observes as state. It also picks a theme to
 * customise, which is the active one or else a random non-reward theme. It shows interstitial ads
 * through the injected controller. If the list is still empty shortly after a request, it
 * reschedules a data sync.
 */
package com.android.call.color.app.fragments.main

import android.app.Activity
import android.content.Context
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.ads6.InterstitialController
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.audio.GroupThemeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.android.call.color.app.models.AdsListViewModel
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeModel
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.utilities.networks.NetworkMonitor
import ads.AdsHelper
import work.sync.SyncScheduler
import kotlin.random.Random

class ThemeExploreViewModel(
    networkMonitor: NetworkMonitor,
    private val repository: ThemeRepository,
    adsHelper: AdsHelper,
    private val adsService: InterstitialController
) : AdsListViewModel(
    4,
    ScreenNames.screenName,
    AdsSetup.getRemoteString("ads_native_explore_id", "ca-app-pub-0000000000000000/0000000000"),
    adsHelper
) {

    /**
     * The screen reads connectivity as online until the monitor emits its first value, because
     * true is the starting value.
     */
    val networkStatus: StateFlow<Boolean> = networkMonitor.networkStatus.toStateFlow(true)

    /**
     * combine emits only once each of the three flows has produced a value. The list stays empty
     * while getFixThemes is empty. Themes without a category are dropped. For example, catalog
     * themes in categories A, A and B give two groups, A with two themes and B with one.
     */
    val themeList: StateFlow<List<GroupThemeItem>> =
        combine(
            repository.getFixThemes(),
            this.adsState,
            repository.getFixAndLocalThemes().map { list ->
                // The catalog's themes grouped by their category, in catalog order.
                list.filter { it.theme.category != null }.groupBy { it.theme.category!!.categoryId }
                    .map { (_, details) -> FeaturedThemeData(details.first().theme.category!!, details.map { FeaturedThemeModel.FeaturedModel(it) }) }
            }.toStateFlow(emptyList())
        ) { themes, ads, groupThemes ->

            if (themes.isEmpty()) return@combine mutableListOf()

            // Each category group is wrapped alone in its own GroupThemeItem, so the result has
            // one item per category. The grouping runs on Dispatchers.Default because of the
            // flowOn below.
            val tempResult = groupThemes.mapTo(mutableListOf()) {
                GroupThemeItem(listOf(it))
            }
            tempResult
        }.flowOn(Dispatchers.Default).toStateFlow(emptyList())

    /**
     * The active theme always wins. With no active theme and three non-reward themes, nextInt(3)
     * picks index 0, 1 or 2. With none, the result is null.
     */
    suspend fun getThemeCustomOnce(): ThemeDetail? {
        val current = repository.getActiveTheme()
        return if (current != null) {
            current
        } else {
            val list = repository.getNonRewardThemes()
            if (list.isNotEmpty()) list[Random.nextInt(list.size)] else null
        }
    }

    /** Shows the explore's interstitial now (the remote flag "enable_inter_auto_show"). */
    fun showInterstitialAds(activity: Activity, screen: String, keyConfig: String) {
        // The ad is preloaded before it is shown, and both show callbacks are empty, so nothing
        // follows the ad.
        adsService.preloadInterstitial(activity, screen, keyConfig)
        adsService.showInterstitial(activity, screen, {}, {})
    }

    /** Shows the interstitial, then runs the action whether or not an ad showed. */
    fun showInterstitialAdsThenAction(activity: Activity, screen: String, keyConfig: String, action: () -> Unit) =
        adsService.showInterstitial(activity, screen, { action() }, { action() })

    // Schedules a data sync if no themes have shown up after a short delay.
    fun syncThemeDataNetwork(context: Context?) {
        viewModelScope.launch {
            // The 1.5 s wait gives the repository flows time to fill themeList before it is judged
            // empty.
            delay(1500)
            if (themeList.value.isEmpty()) {
                context?.applicationContext?.let {
                    // Work tagged "SyncData" is cancelled before a new sync is scheduled. With a
                    // null context the cancel is skipped, but scheduleSync is still called.
                    WorkManager.getInstance(it).cancelAllWorkByTag("SyncData")
                }
                SyncScheduler.scheduleSync(context)
            }
        }
    }

}
