/*
 * Holds the ad state for the settings screen: one interstitial holder reused across calls, a
 * native ad load exposed as a state flow, and helpers that run the caller's next action with or
 * without an interstitial first. Each method first checks a remote config flag, and the
 * interstitial paths also check for an active purchase. When a path is skipped, any next-action
 * callback still runs immediately. showReloadInterstitial shows an ad only if an earlier load has
 * finished; otherwise it starts a load and continues.
 */
package com.android.call.color.app.fragments.setting

import app.ads.AdManager2
import app.ads6.InterstitialController
import adshelper.AdsHelper
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.billing.AppBillingClient
import com.android.call.color.commons.view_models.State
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.AdsSetup
import app.ads2.InterstitialAdHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class SettingViewModel(val adsHelper: AdsHelper, val adsService: InterstitialController) : BaseStateViewModel() {
    /**
     * Shared by loadInterstitial and showReloadInterstitial; once set, it is never cleared, so
     * later calls reuse or refetch it instead of creating another holder.
     */
    private var interstitialAd: InterstitialAdHolder? = null
    val nativeState = MutableStateFlow(UiState())
    /**
     * True only while the native load is in LOAD_SUCCESS; it starts as false.
     */
    val nativeVisible = nativeState.map { it.state == State.LOAD_SUCCESS }.toStateFlow(false)

    private var loadStartTime: Long = 0L

    fun loadInterstitial(activity: Context, screen: String, adUnitId: String) {
        if (!AdsSetup.getRemoteBoolean("enable_inter_setting")) return

        // Creates the holder at most once per view model instance, and never for users with an
        // active purchase.
        if (interstitialAd == null && !AppBillingClient.getInstance().hasActivePurchase()) {
            interstitialAd = AdManager2.getInstance().loadInterstitialHolder(
                activity as FragmentActivity, "ca-app-pub-0000000000000000/0000000001", screen
            )
        }
    }

    fun showThemeExploreAd(activity: Activity, screen: String) {
        if (!AdsSetup.getRemoteBoolean("enable_inter_theme_explore")) return

        if (!AppBillingClient.getInstance().hasActivePurchase()) {
            // This only preloads; nothing is shown here.
            adsService.preloadInterstitial(activity, screen,  "enable_inter_theme_explore")
        }
    }

    fun loadNative(screen: String) {
        val configEnabled = AdsSetup.getRemoteBoolean("enable_native_setting_page")
        if (!configEnabled) {
            // When disabled by config, failure is reported right away, so nativeVisible stays
            // false.
            nativeState.value = UiState(State.LOAD_FAILED)
            return
        }

        // Prevents duplicate loads: a load in progress or a loaded ad is kept, while a failed or
        // initial state may start again.
        if (nativeState.value.state == State.LOADING || nativeState.value.state == State.LOAD_SUCCESS) return

        viewModelScope.launch {
            nativeState.value = UiState(state = State.LOADING)
            loadStartTime = System.currentTimeMillis()

            val adUnitId = "ads_native_setting_id"
            val defaultId = "ca-app-pub-0000000000000000/0000000003"
            // Remote config can override the native ad unit; otherwise the default id is used.
            val adUnit = AdsSetup.getRemoteString(adUnitId, defaultId)

            val ad = adsHelper.loadNativeAd(screen, adUnit)

            if (ad != null) {
                nativeState.value = UiState(state = State.LOAD_SUCCESS, data = ad)
            } else {
                // Keep the loading state for at least two seconds before reporting failure
                val duration = System.currentTimeMillis() - loadStartTime
                // Example: a failure after 500 ms waits 1500 ms more, so LOADING lasts 2000 ms; a
                // failure after 2500 ms is reported at once.
                if (duration < 2000) {
                    delay(2000 - duration)
                }
                nativeState.value = UiState(state = State.LOAD_FAILED)
            }
        }
    }

    fun showReloadInterstitial(
        activity: Activity,
        screen: String,
        adUnitId: String,
        onNextAction: () -> Unit
    ) {
        if (!AdsSetup.getRemoteBoolean("enable_inter_setting") || AppBillingClient.getInstance()
                .hasActivePurchase()
        ) {
            onNextAction.invoke()
            return
        }

        val enableReload =
            FirebaseRemoteConfig.getInstance().getBoolean("enable_reload_inter")
        val adHolder = interstitialAd
        // A ready ad is shown, and onNextAction runs from the callback passed to the ad manager,
        // not from this method.
        if (adHolder != null && adHolder.isAdLoaded) {
            AdManager2.getInstance().showInterstitialWithReload(
                activity as FragmentActivity, adHolder, screen,
                { onNextAction() },
                enableReload
            )
            return
        }

        // No ready ad: with reload enabled, create a holder or refetch an idle one for a later
        // call, then continue without waiting for it.
        if (enableReload) {
            val adUnitId =
                AdsSetup.getRemoteString("ads_inter_custom_id", "ca-app-pub-0000000000000000/0000000002")
            if (interstitialAd == null) {
                interstitialAd = AdManager2.getInstance().loadInterstitialHolder(
                    activity as FragmentActivity, adUnitId, screen
                )
            } else if (!interstitialAd!!.isLoading()) {
                interstitialAd!!.fetchAd(activity, adUnitId, screen, null)
            }
        }

        onNextAction.invoke()
    }

    fun showInterstitialThen(
        activity: Activity,
        screen: String,
        onNextAction: () -> Unit
    ) {
        if (!AdsSetup.getRemoteBoolean("enable_inter_setting")) {
            onNextAction.invoke()
            return
        }

        if (AppBillingClient.getInstance().hasActivePurchase()) {
            onNextAction.invoke()
            return
        }

        // The same callback fills both callback slots, so the next action runs on either outcome
        // that the controller reports.
        adsService.showInterstitial(
            activity,
            screen,
            onNextAction,
            onNextAction
        )
    }
}
