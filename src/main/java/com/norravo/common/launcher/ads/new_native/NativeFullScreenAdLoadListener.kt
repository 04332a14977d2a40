/*
 * Handles a successful full-screen native ad load. It stores the ad in owner, clears owner's
 * loading flag and runs onAdsLoaded. It then replaces owner's release job and blur job with new
 * ones for this ad, attaches a paid-event listener, logs ad_load_success under owner's screen, and
 * reports the load through owner.onLoaded.
 */
package com.norravo.common.launcher.ads.new_native

import android.util.Log
import app.ads.AdPaidEventListener
import com.quaravex.eventlog.lib.data.EventFactory
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nativead.NativeFullScreenAd

class NativeFullScreenAdLoadListener(
    private val owner: NativeFullScreenAd,
    private val onAdsLoaded: Runnable,
    private val adUnitId: String
) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(bannerAd: NativeAd) {
        owner.nativeAd = bannerAd
        // loading is cleared before onAdsLoaded runs, so the callback sees the load as finished.
        owner.loading = false
        onAdsLoaded.run()
        Log.d("NativeFullScreenAd", "loadAd: loaded")

        // Setup refresh
        owner.loadJob?.cancel(null)
        // The earlier job is cancelled on the line above, so each owner has at most one pending
        // release timer from this listener.
        owner.loadJob = CoroutineScope(Dispatchers.Main).launch {
            releaseAdAfterDelay(
                owner
            )
        }

        // Setup Blur
        owner.blurJob?.cancel(null)
        // Any blur still being made for a previous ad is cancelled, and the blur is rebuilt for
        // this ad.
        owner.blurJob = CoroutineScope(Dispatchers.Main)
            .launch {
                owner.loadBlurBitmapForAd(bannerAd)
            }
        bannerAd.setOnPaidEventListener(
            AdPaidEventListener(
                bannerAd, owner, adUnitId
            )
        )
        EventFactory.newAdsEvent().type("native").unitId(adUnitId)
            .place(owner.screen)
            .adCustom("fullscreen").event("ad_load_success").push(owner.appContext)
        owner.onLoaded(owner.screen)
    }

}
