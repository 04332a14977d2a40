/*
 * Holds home-screen state as flows the UI observes: a refresh counter and the latest force-update
 * payload. getDataForceUpdate fills the payload from the API off the main thread. The interstitial
 * methods act only when a remote flag is on and the user has no active purchase.
 */
package com.android.call.color.app.fragments.main

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.ads6.InterstitialController
import app.analytics.AdsSetup
import app.billing.AppBillingClient
import network.ApiService
import app.viewmodel.BaseStateViewModel
import com.android.call.color.commons.data.model.ForceUpdateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class HomeViewModel(
    private val apiService: ApiService,
    private val adsService: InterstitialController,
) : BaseStateViewModel() {

    private val mutableRefreshCount = MutableStateFlow(0)
    val refreshCount = mutableRefreshCount

    private val mutableForceUpdate: MutableStateFlow<ForceUpdateResponse?> = MutableStateFlow(null)
    /**
     * Null until a fetch finishes, and null again if the call throws or the response has no data.
     */
    val forceUpdate = mutableForceUpdate

    /** Back to the first tab (back on another tab does this before it leaves). */
    fun clearRefreshCount() {
        mutableRefreshCount.value = 0
    }

    fun getDataForceUpdate() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Any exception is turned into null, so a failed fetch publishes null instead of
                // ending the coroutine with an error.
                val response = try {
                    apiService.getForceUpdate()
                } catch (e: Exception) {
                    null
                }
                // Publish the result on the main thread
                viewModelScope.launch(Dispatchers.Main) {
                    mutableForceUpdate.value = response?.data
                }
            }
        }
    }

    fun showInterstitial(context: Activity, screen: String, fromScreen: String){
        // Only preloads, and does nothing when the flag is off or a purchase is active.
        if(AdsSetup.getRemoteBoolean("enable_inter_home_page") && !AppBillingClient.getInstance().hasActivePurchase()) {
            adsService.preloadInterstitial(context, screen, "enable_inter_home_page")
        }
    }

    fun showInterstitialThen(context: Activity, screen: String, fromScreen: String, onNextAction: () -> Unit ){
        if(AdsSetup.getRemoteBoolean("enable_inter_home_page") && !AppBillingClient.getInstance().hasActivePurchase()) {
            // The same callback fills both callback slots and the else branch calls it directly,
            // so the caller's next step is passed on along every path.
            adsService.showInterstitial(context, screen, onNextAction, onNextAction)
        } else {
            onNextAction()
        }
    }

}
