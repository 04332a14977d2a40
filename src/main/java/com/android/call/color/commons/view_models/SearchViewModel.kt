/*
 * Exposes recent contacts and a native ad for a search screen as state flows. Recent contacts come
 * from the repository as a UiState that starts at INIT, and clearAll, deleteItem and
 * insertRecentContact each launch one repository call in viewModelScope. loadNative moves
 * nativeAdState through LOADING to LOAD_SUCCESS or LOAD_FAILED, and isAdVisible follows that
 * state.
 */
package com.android.call.color.commons.view_models

import androidx.lifecycle.viewModelScope
import com.android.call.color.commons.models.contacts.RecentContact
import com.android.call.color.commons.utilities.networks.NetworkMonitor
import com.google.android.gms.ads.nativead.NativeAd
import h7.SearchRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.analytics.AdsSetup
import app.ads6.InterstitialController
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState
import x6.AdsHelper

class SearchViewModel(
    networkMonitor: NetworkMonitor,
    private val recentContactRepository: SearchRepository,
    private val adsHelper: AdsHelper,
    adsService: InterstitialController
) : BaseStateViewModel() {
    private val isOnline = networkMonitor.isOnline.toStateFlow(true)

    val recentContacts =
        recentContactRepository.getRecentContact().asUiState().toStateFlow(UiState(State.INIT))

    val nativeAdState = MutableStateFlow(UiState())
    val isAdVisible = nativeAdState.map { it.state == State.LOAD_SUCCESS }.toStateFlow(false)
    val isContactVisible = MutableStateFlow(false)
    val isRecentVisible = MutableStateFlow(false)
    /**
     * True when either flag is set, so contact false and recent true gives true; both false gives
     * false.
     */
    val showAd = combine(isContactVisible, isRecentVisible) { contact, recent ->
        contact || recent
    }.toStateFlow(false)

    fun clearAll(items: List<RecentContact>) {
        viewModelScope.launch {
            recentContactRepository.clearAllRecentContacts(items)
        }
    }

    fun deleteItem(item: RecentContact) {
        viewModelScope.launch {
            recentContactRepository.deleteRecentContact(item)
        }
    }

    fun insertRecentContact(item: RecentContact) {
        viewModelScope.launch {
            recentContactRepository.insertRecentContact(item)
        }
    }

    /**
     * Set at the start of each native ad request and read only to time the minimum loading period
     * on failure.
     */
    private var lastAdLoadTime = 0L
    fun loadNative(screen: String) {
        // With the remote flag off, no request is made and the state goes straight to LOAD_FAILED.
        if (!AdsSetup.getRemoteBoolean("enable_native_search_page")) {
            nativeAdState.value = UiState(State.LOAD_FAILED)
            return
        }
        // Blocks a second request while one is running or after an ad has loaded; from LOAD_FAILED
        // or any other state a new request may start.
        if (nativeAdState.value.state == State.LOADING ||
            nativeAdState.value.state == State.LOAD_SUCCESS
        ) return
        viewModelScope.launch {
            nativeAdState.value = UiState(State.LOADING)
            lastAdLoadTime = System.currentTimeMillis()
            val adId = AdsSetup.getRemoteString("ads_native_search", "ca-app-pub-0000000000000000/0000000000")
            val nativeAd = adsHelper.requestNativeAd(screen, adId)
            if (nativeAd != null) {
                nativeAdState.value = UiState(State.LOAD_SUCCESS, nativeAd)
            } else {
                // Keep the loading state for at least two seconds before reporting failure
                val elapsed = System.currentTimeMillis() - lastAdLoadTime
                // If the request fails after 500 ms it waits another 1500 ms; if it fails after
                // 2500 ms it reports failure at once.
                if (elapsed < 2000L) {
                    delay(2000L - elapsed)
                }
                nativeAdState.value = UiState(State.LOAD_FAILED)
            }
        }
    }

}
