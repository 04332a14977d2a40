/*
 * Holds at most one interstitial ad holder. Loading and showing depend on the remote boolean named
 * by keyConfig and on there being no active purchase. loadInterstitialAd creates the holder once.
 * showInterstitialAd shows the ad if it is loaded; otherwise it may create or refetch the ad for a
 * later show and moves straight on. In every branch, onNextAction is either invoked here or handed
 * to showInterstitial.
 */
package com.android.call.color.app.models

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.customtheme.SwitchedAction
import app.ads.AdManager2
import kotlinx.coroutines.flow.MutableStateFlow
import app.ads2.InterstitialAdHolder
import app.billing.AppBillingClient
import app.analytics.AdsSetup
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class AdsViewModel : BaseStateViewModel() {
    init {
        MutableStateFlow(UiState())
    }

    var interstitialAd: InterstitialAdHolder? = null

    fun loadInterstitialAd(context: Context, screen: String, keyConfig: String) {
        // Does nothing if a holder already exists. The context must be a FragmentActivity, or the
        // cast below throws.
        if (AdsSetup.getRemoteBoolean(keyConfig) &&
            interstitialAd == null &&
            !AppBillingClient.getInstance().hasActivePurchase()
        ) {
            // The placement id comes from remote config, with a fallback value.
            val placementId = AdsSetup.getRemoteString(
                "ads_inter_theme_id",
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            )
            interstitialAd =
                AdManager2.getInstance().createInterstitial(context as FragmentActivity, placementId, screen)
        }
    }

    fun showInterstitialAd(
        context: Activity,
        screen: String,
        keyConfig: String,
        onNextAction: () -> Unit
    ) {
        if (AdsSetup.getRemoteBoolean(keyConfig) && !AppBillingClient.getInstance().hasActivePurchase()) {
            // This flag is passed to showInterstitial and also decides whether a missing ad is
            // fetched again below.
            val reloadEnabled = FirebaseRemoteConfig.getInstance().getBoolean("enable_reload_inter")
            if (interstitialAd != null && interstitialAd!!.isAdLoaded()) {
                // onNextAction is not invoked here. It goes to the ad manager wrapped in
                // SwitchedAction.
                AdManager2.getInstance().showInterstitial(
                    context as FragmentActivity,
                    interstitialAd,
                    screen,
                    SwitchedAction(2, onNextAction),
                    reloadEnabled
                )
            } else {
                if (reloadEnabled) {
                    val placementId = AdsSetup.getRemoteString(
                        "ads_inter_theme_id",
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                    )
                    // A missing holder is created. An existing one is refetched only when it is
                    // not already loading, so a fetch in progress is not repeated.
                    if (interstitialAd == null) {
                        interstitialAd = AdManager2.getInstance()
                            .createInterstitial(context as FragmentActivity, placementId, screen)
                    } else if (!interstitialAd!!.isLoading()) {
                        interstitialAd!!.fetchAd(context, placementId, screen, null)
                    }
                }
                // The user moves on without waiting for the reload.
                onNextAction.invoke()
            }
        } else {
            onNextAction.invoke()
        }
    }
}
