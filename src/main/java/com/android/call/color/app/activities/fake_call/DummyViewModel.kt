package com.android.call.color.app.activities.fake_call

import android.app.Activity
import adhelper.AdsHelper
import app.ads6.InterstitialController
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.analytics.AdsSetup
import app.viewmodel.BaseStateViewModel

class DummyViewModel(
    adsHelper: AdsHelper,
    val adsService: InterstitialController
) : BaseStateViewModel() {
    private val callStateFlow = MutableStateFlow(CallState.INIT)
    /**
     * The call state starts at INIT and setState replaces it; callState is read from that flow.
     */
    val callState = callStateFlow.asStateFlow()
    fun setState(newState: CallState) {
        callStateFlow.value = newState
    }

    /** Preloads the screen's interstitial (when [keyConfig] is on and nothing is bought). */
    fun loadOrShowAds(context: Activity, screen: String, keyConfig: String) =
        adsService.preloadInterstitial(context, screen, keyConfig)

    /** Shows the interstitial when [keyConfig] is on, then runs [onNextAction]; else runs it at once. */
    fun showInterAds(context: Activity, screen: String, keyConfig: String, onNextAction: () -> Unit) {
        if (AdsSetup.getRemoteBoolean(keyConfig)) adsService.showInterstitial(context, screen, onNextAction, onNextAction)
        else onNextAction()
    }
}
