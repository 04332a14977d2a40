/*
 * Loads a native ad and publishes LOADING, then either LOAD_SUCCESS with the ad or LOAD_FAILED, to
 * mutableNativeState.
 */
package com.android.call.color.app.fragments.button_call

import kotlinx.coroutines.delay
import com.android.call.color.commons.view_models.State
import app.viewmodel.UiState

internal suspend fun ButtonViewModel.loadNative(key: String) {
    mutableNativeState.value = UiState(State.LOADING)
    lastLoadTime = System.currentTimeMillis()
    val ad =
        adsHelper.loadNativeAd(key, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    if (ad != null) {
        mutableNativeState.value = UiState(State.LOAD_SUCCESS, ad)
    } else {
        // a failed load is reported no sooner than two seconds after it started
        val loadTime = System.currentTimeMillis() - lastLoadTime
        // For example, a failure after 500 ms waits another 1500 ms, and one after 2500 ms is
        // reported at once.
        if (loadTime < 2000L) {
            delay(2000L - loadTime)
        }
        mutableNativeState.value = UiState(State.LOAD_FAILED)
    }
}
