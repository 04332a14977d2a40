/*
 * Builds the featured-theme screen state from network status, the theme catalog grouped by
 * category, and the ad slots inherited from AdsListViewModel. featuredThemeDataAds recomputes
 * whenever themes or adsState emits. On each run it requests any ads still missing data, then
 * splices ad rows into every category's list on the Default dispatcher. All results are held as
 * StateFlows.
 */
package com.android.call.color.app.fragments.featured_theme

import app.ads6.InterstitialController
import adshelper.AdsHelper
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import com.android.call.color.app.models.AdsListViewModel
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.utilities.networks.NetworkMonitor
import com.android.call.color.commons.view_models.State
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.viewmodel.UiState
import app.viewmodels.AppProvider
import java.util.LinkedList

class FeaturedThemeViewModel(networkMonitor: NetworkMonitor, themeRepository: ThemeRepository, adsHelper: AdsHelper, val adsService: InterstitialController) :
    AdsListViewModel(AdsSetup.getRemoteLong(4, "max_item_native_in_screen").toInt(), ScreenNames.featuredTheme, "ca-app-pub-0000000000000000/0000000000", adsHelper) {
    /**
     * Reports online until the monitor emits its first value.
     */
    val isNetworkAvailable = networkMonitor.isOnline.toStateFlow(true)
    val themes = themeRepository.getFixAndLocalThemes().map { themes ->
        // The catalog's themes grouped by their category, in catalog order.
        val categories = themes.filter { it.theme.category != null }.groupBy { it.theme.category!!.categoryId }
        // Themes without a category are dropped, and each group takes its category object from its
        // first detail.
        categories.map { (_, details) ->
            FeaturedThemeData(details.first().theme.category!!, details.map { FeaturedThemeModel.FeaturedModel(it) })
        }
    }.toStateFlow(emptyList())
    var lastPosition = -1
    val featuredThemeDataAds = combine(themes, adsState) { themeColorData, ads ->
        if (themeColorData.isEmpty()) {
            return@combine emptyList<FeaturedThemeData>()
        }
        var largestSites = themeColorData.maxByOrNull { it.themeDetails.size }
        val themeDetails = largestSites?.themeDetails?.toList() ?: emptyList()
        // Counts the slotCount-sized chunks in the largest category, rounding up. For example,
        // slotCount 4 and 10 themes gives 2 with a remainder, so 3. Fewer themes than slotCount
        // gives 0 ads.
        var maxItems = if (slotCount <= 0 || themeDetails.size < slotCount) 0 else if (themeDetails.size % slotCount == 0) themeDetails.size / slotCount else themeDetails.size / slotCount + 1
        maxItems = maxItems.coerceAtMost(slotCount)

        val adsCount = ads.take(maxItems)
        val adsQueue = LinkedList<UiState>(adsCount)
        val enableNativeFeatureTheme = AdsSetup.getRemoteBoolean("enable_native_feature_theme")
        // Ads are requested only when the remote flag is on and there is no active purchase.
        // Otherwise the queue is emptied, so no ad rows are inserted.
        if (enableNativeFeatureTheme && !AppBillingClient.getInstance().hasActivePurchase()) {
            // Slots with no data yet are the ones that still need loading.
            val adsNeedToLoad = adsQueue.count { it.data == null }
            if (adsNeedToLoad > 0) {
                loadAds(adsNeedToLoad)
            }
        } else {
            adsQueue.clear()
        }

        // The ad offset within each block is 9 on tablets and 6 otherwise.
        val absPerPage = if (AppProvider.getContext().getResources().getBoolean(R.bool.is_tablet)) 9 else 6
        val list = ArrayList<FeaturedThemeData>()
        themeColorData.forEach {
            // Each category starts from its own copy of the queue, so the same ads can appear in
            // several categories.
            val tempAds = LinkedList<UiState>(adsQueue)
            val details = ArrayList<FeaturedThemeModel>()
            it.themeDetails.forEachIndexed { index, themeDetail ->
                // one ad slot in every block of 12 themes, at the page-size offset
                while (tempAds.isNotEmpty() && tempAds.first().state == State.LOAD_FAILED) tempAds.removeFirst()
                // With offset 6, ads go before the themes at indices 6, 18, 30 and so on. A
                // category of 10 themes therefore gets one ad, placed just before its seventh
                // theme.
                if (index % 12 == absPerPage && tempAds.isNotEmpty() && tempAds.first().state != State.LOAD_FAILED) {
                    details.add(FeaturedThemeModel.NativeAdsModel(tempAds.first()))
                    tempAds.removeFirst()
                }
                details.add(themeDetail)
            }
            list.add(FeaturedThemeData(it.category, details))
        }
        // Publishes a read-only copy of the built list.
        list.toList()
    }.flowOn(Dispatchers.Default).toStateFlow(emptyList())


}
