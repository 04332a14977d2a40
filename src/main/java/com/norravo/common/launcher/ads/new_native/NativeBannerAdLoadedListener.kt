/*
 * Handles a successful native banner load by caching the ad with its load time, starting a
 * background blur and clearing the owner's loading flag. It then wakes each waiter in turn: the
 * holder's one-shot callback, the suspended request coroutine through its continuation, and the
 * owner's one-shot onAdsLoaded runnable. Last, it registers paid-event handling, logs, pushes a
 * load-success event and notifies the owner.
 */
package com.norravo.common.launcher.ads.new_native

import android.util.Log
import com.norravo.common.launcher.ads.common.safeResume
import com.norravo.common.launcher.ads.common.blurBitmap
import com.quaravex.eventlog.lib.data.EventFactory
import com.google.android.gms.ads.nativead.NativeAd
import e8.LoadCallbackHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nativead.NativeBannerData
import app.nativead.NativePaidEventListener
import kotlin.coroutines.Continuation

class NativeBannerAdLoadedListener(
    private val holder: LoadCallbackHolder,
    private val owner: NativeBannerAd,
    private val adUnitId: String,
    private val continuation: Continuation<Unit>,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val cached = NativeBannerData(
            nativeAd = nativeAd,
            loadedTime = System.currentTimeMillis(),
        )
        owner.cachedAds.addLast(cached)
        // The blur runs without blocking this callback, and its job is kept so readers can wait
        // for the bitmap.
        cached.blurJob = CoroutineScope(Dispatchers.Main).launch {
            cached.blurBitmap = blurBitmap(owner.context, nativeAd)
        }
        owner.loading = false
        holder.callback?.run()
        // Cleared after running so a later load cannot fire the same callback again.
        holder.callback = null
        safeResume(Unit, continuation)
        owner.onAdsLoaded?.let {
            it.run()
            owner.onAdsLoaded = null
        }
        nativeAd.setOnPaidEventListener(
            NativePaidEventListener(
                nativeAd,
                adUnitId,
                owner,
            )
        )
        Log.d("NativeBannerAd", "loadAd: load success ${nativeAd.hashCode()}")
        EventFactory.newAdsEvent()
            .type("native")
            .unitId(adUnitId)
            .place(owner.place)
            .event("ad_load_success")
            .adCustom(owner.getAdState())
            .push(owner.context)
        owner.onLoaded(owner.place)
    }
}
