/*
 * Feeds the suggested-theme screen. The repository's theme list and the network status become
 * StateFlows, and loadNative moves a native ad through LOADING to LOAD_SUCCESS or LOAD_FAILED.
 * showAdContainer combines that ad state with connectivity. There are two interstitial paths: the
 * auto interstitial goes through InterstitialController, and the screen's own goes through
 * ComponentHolder's adHolder and AdManager2. Both show methods call onNext directly when no ad is
 * shown.
 */
package com.android.call.color.app.fragments.suggest_theme

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ads.AdsHelper
import app.ads6.ComponentHolder
import app.ads6.InterstitialController
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.utilities.networks.NetworkMonitor
import com.android.call.color.commons.view_models.State
import com.android.call.color.commons.view_models.toUiFlow
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager2
import app.analytics.AdsSetup
import app.billing.AppBillingClient
import app.customtheme.SwitchedAction
import kotlinx.coroutines.flow.StateFlow
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class SuggestThemeViewModel constructor(
    savedStateHandle: SavedStateHandle,
    networkMonitor: NetworkMonitor,
    themeRepository: ThemeRepository,
    private val adsHelper: AdsHelper,
    private val adsService: ComponentHolder,
    private val interAutoAdsService: InterstitialController
) : BaseStateViewModel() {
    /**
     * Holds the start time of the latest native request, so a failed load can be stretched to two
     * seconds.
     */
    private var lastAdRequestTime = 0L

    /**
     * Starts as true, so the screen assumes a connection until the monitor reports otherwise.
     */
    val networkConnected = networkMonitor.networkStatus.toStateFlow(true)

    /**
     * Requests the suggestions keyed "FIX" and copies each emission into a List before toUiFlow
     * converts it. The flow stays INIT until the first result arrives.
     */
    val themes = themeRepository.getThemeSuggest("FIX")
        .map { themes -> themes.toList() }
        .toUiFlow()
        .toStateFlow(UiState(State.INIT))

    private val _nativeAdState = MutableStateFlow(UiState())

    /** The native ad's load: LOADING, then LOAD_SUCCESS with the ad, or LOAD_FAILED. */
    val nativeAdState: StateFlow<UiState> get() = _nativeAdState

    /**
     * A failed load or a lost connection hides the container.
     */
    val showAdContainer = combine(_nativeAdState, networkConnected) { ad, isNetwork ->
        val isLoaderAds =
            ad.state == State.LOADING || ad.state == State.LOAD_SUCCESS
        isLoaderAds && isNetwork
    }.toStateFlow(false)

    fun loadNative(adsKey: String) {
        viewModelScope.launch {
            _nativeAdState.value = UiState(State.LOADING)
            lastAdRequestTime = System.currentTimeMillis()
            // A null result is treated as a failed load.
            val ad = adsHelper.loadNativeAd(adsKey, "ca-app-pub-0000000000000000/0000000000")
            if (ad != null) {
                _nativeAdState.value = UiState(State.LOAD_SUCCESS, ad)
                return@launch
            }
            // Keep the loading state for at least two seconds before reporting failure.
            val deltaTime = System.currentTimeMillis() - lastAdRequestTime
            // A failure after 500 ms waits 1500 ms more, while a failure after 2500 ms is reported
            // at once.
            if (deltaTime < 2000) {
                delay(2000 - deltaTime)
            }
            _nativeAdState.value = UiState(State.LOAD_FAILED)
        }
    }

    /** Loads the auto-shown interstitial when [remoteKey] allows it (see actionWithAds). */
    fun startAutoLoadInterAutoAd(activity: Activity, screen: String, remoteKey: String) =
        interAutoAdsService.preloadInterstitial(activity, screen, remoteKey)

    /** Shows the auto-shown interstitial when [remoteKey] allows it, then runs [onNext]. */
    fun showInterAutoThenNext(activity: Activity, screen: String, remoteKey: String, onNext: () -> Unit) {
        // Both callbacks passed to showInterstitial run onNext, so the flow goes on either way.
        if (AdsSetup.getRemoteBoolean(remoteKey)) interAutoAdsService.showInterstitial(activity, screen, { onNext() }, { onNext() })
        else onNext()
    }

    /** Loads this screen's interstitial into its holder when [remoteKey] allows it and nothing is paid. */
    fun startLoadInter(activity: Activity, screen: String, remoteKey: String) {
        // The ad unit id is read from the remote key ads_inter_theme_id, with a fallback id.
        if (AdsSetup.getRemoteBoolean(remoteKey) && !AppBillingClient.getInstance().hasActivePurchase()) {
            adsService.adHolder.fetchAd(activity, AdsSetup.getRemoteString("ads_inter_theme_id", "ca-app-pub-0000000000000000/0000000000"), screen, null)
        }
    }

    /** Shows the loaded interstitial of the holder, then runs [onNext]; with none loaded [onNext] runs at once. */
    fun showInterThenNext(activity: Activity, screen: String, remoteKey: String, onNext: () -> Unit) {
        if (AdsSetup.getRemoteBoolean(remoteKey) && adsService.adHolder.isAdLoaded()) {
            // Callers must pass a FragmentActivity, because the cast fails for any other Activity.
            // onNext runs through SwitchedAction with 0.
            AdManager2.getInstance().showInterstitial(activity as FragmentActivity, adsService.adHolder, screen, SwitchedAction(0, onNext), false)
        } else {
            onNext()
        }
    }
}
