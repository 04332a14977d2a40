/*
 * Holds a contact detail screen's data and ad state. The contact and call ids are read once from
 * saved state into flows. loadNative moves nativeAdState through LOADING to LOAD_SUCCESS or
 * LOAD_FAILED, and nativeAd and uiState are derived from it. Preloading and showing the
 * interstitial both depend on a remote config flag being on and no purchase being active.
 */
package com.android.call.color.app.fragments.detail_contact

import app.ads6.InterstitialController
import adsutil.AdsHelper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.call.color.commons.models.contacts.ContactDetail
import com.android.call.color.commons.view_models.State
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import android.app.Activity
import app.analytics.AdsSetup
import app.billing.AppBillingClient
import callbacks.BannerClickListener
import kotlinx.coroutines.launch
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class DetailContactViewModel(
    savedStateHandle: SavedStateHandle,
    private val adsHelper: AdsHelper,
    val adsService: InterstitialController
) : BaseStateViewModel() {
    /**
     * Null until init finds a ContactDetail under contact_key; a missing key leaves it null.
     */
    val contactState: MutableStateFlow<ContactDetail?> = MutableStateFlow(null)
    /**
     * Call ids from the call_ids key, or null when that key is absent.
     */
    val callIdsState: MutableStateFlow<ArrayList<Int>?> = MutableStateFlow(null)
    /**
     * Start time in milliseconds of the latest loadNative call. Overlapping calls share it, so
     * each one measures its wait from the most recent start.
     */
    var lastLoadTime: Long = 0

    init {
        val contact = savedStateHandle.get<ContactDetail>("contact_key")
        if (contact != null) {
            contactState.value = contact
        }
        val callIds = savedStateHandle.get<ArrayList<Int>>("call_ids")
        if (callIds != null) {
            callIdsState.value = callIds
        }
    }

    /**
     * Single source of native ad progress; nativeAd and uiState both derive from it.
     */
    val nativeAdState = MutableStateFlow(UiState())

    /** Each native ad that loaded. */
    val nativeAd = nativeAdState.mapNotNull { it.data as? NativeAd }.shareIn(viewModelScope, SharingStarted.Eagerly)

    /** Preloads the interstitial when the config key is on and no purchase is active. */
    fun loadAds(activity: Activity, screen: String, keyConfig: String) {
        if (AdsSetup.getRemoteBoolean(keyConfig) && !AppBillingClient.getInstance().hasActivePurchase()) {
            adsService.preloadInterstitial(activity, screen, keyConfig)
        }
    }

    /** Shows the interstitial, then runs [onNextAction]; without one it runs at once. */
    fun showAds(activity: Activity, screen: String, keyConfig: String, onNextAction: BannerClickListener) {
        // On the ad path, onNextAction is passed to showInterstitial for both of its listener
        // arguments.
        if (AdsSetup.getRemoteBoolean(keyConfig) && !AppBillingClient.getInstance().hasActivePurchase()) {
            adsService.showInterstitial(activity, screen, onNextAction, onNextAction)
        } else {
            onNextAction.invoke()
        }
    }

    /**
     * True only while the latest state is LOADING; it is false before any load and after success
     * or failure.
     */
    val uiState = nativeAdState.map { it.state == State.LOADING }.toStateFlow(false)


    /**
     * Each call launches a new coroutine in viewModelScope, which is cancelled when the view model
     * is cleared.
     */
    fun loadNative(adsUnitId: String) {
        viewModelScope.launch {
            nativeAdState.value = UiState(State.LOADING)
            lastLoadTime = System.currentTimeMillis()
            val nativeAdOrNull =
                adsHelper.loadNativeAd(adsUnitId, "ca-app-pub-0000000000000000/0000000000")
            // A loaded ad is published at once, with no minimum delay.
            if (nativeAdOrNull != null) {
                nativeAdState.value = UiState(State.LOAD_SUCCESS, nativeAdOrNull)
                return@launch
            }

            // keep the loading state for at least two seconds before reporting the failure
            val timeElapsed = System.currentTimeMillis() - lastLoadTime
            // For example, a failure after 500 ms waits 1500 ms more, while a failure after 2500
            // ms is reported at once.
            if (timeElapsed < 2000) {
                delay(2000 - timeElapsed)
            }
            nativeAdState.value = UiState(State.LOAD_FAILED)
        }
    }

}
