/*
 * Builds the language list state and gates actions behind an interstitial ad. The init block reads
 * the model's languages on IO and turns them into a state flow. That flow starts at LOADING and
 * becomes LOAD_SUCCESS carrying the list. It is combined with a local loading flow into a flag
 * that starts false. showAdThenAction shows an ad only when a remote key allows it and no purchase
 * is active.
 */
package com.android.call.color.app.fragments.language

import android.app.Activity
import app.ads6.InterstitialController
import app.analytics.AdsSetup
import app.billing.AppBillingClient
import com.android.call.color.commons.view_models.State
import com.google.android.gms.ads.nativead.NativeAd
import helpers.AdsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class LanguageViewModel(
    languageModel: LanguageModel,
    adsHelper: AdsHelper,
    val adsService: InterstitialController
) : BaseStateViewModel() {


    init {
        val listFlow = languageModel.languages
            .flowOn(Dispatchers.IO)
            .map { UiState(State.LOAD_SUCCESS, it) }
            .toStateFlow(UiState(State.LOADING))

        // created but not kept
        MutableStateFlow(UiState(State.INIT, false))

        val loadingFlow = MutableStateFlow(UiState())
        combine(listFlow, loadingFlow) { list, loadingState ->
            val isShow = if ((list.data as List<*>?)?.isEmpty() == false) {
                loadingState.state == State.LOADING || loadingState.state == State.LOAD_SUCCESS
            } else {
                false
            }
            isShow
        }.toStateFlow(false)


    }

    /**
     * Runs [action] after the settings interstitial when [key] is on remotely and nothing is
     * bought; without an ad (or with it off) [action] runs at once.
     */
    fun showAdThenAction(activity: Activity, screen: String, key: String, action: () -> Unit) {
        if (AdsSetup.getRemoteBoolean(key) && !AppBillingClient.getInstance().hasActivePurchase()) {
            // The same action goes to both of showInterstitial's callbacks.
            adsService.showInterstitial(activity, screen, action, action)
        } else {
            action()
        }
    }
}
