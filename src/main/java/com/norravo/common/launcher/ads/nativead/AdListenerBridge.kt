/*
 * Routes AdMob lifecycle callbacks for one native load back into its NativeAdModel and into the
 * LoadCallbackHolder that the suspended load waits on. Each override acts only when the type tag
 * equals NativeAdModel.defaultValue, which the public constructor always passes. A failure resumes
 * the waiting load with null, while a success is delivered through NativeAdLoadListener instead.
 */
package com.norravo.common.launcher.ads.nativead

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.norravo.common.launcher.ads.common.safeResume
import e8.LoadCallbackHolder
import mirevel.AdManager

// type 0 serves a NativeAdModel load; the mediation kind (type 1) waits in AdListenerBridgeUnbuilt.
class AdListenerBridge private constructor(private val type: Int, private val target: Any, private val listener: Any) : AdListener() {

    /**
     * Tag 0 selects the model branches.
     */
    constructor(model: NativeAdModel, holder: LoadCallbackHolder) : this(NativeAdModel.defaultValue, model, holder)

    override fun onAdClicked() {
        if (type == NativeAdModel.defaultValue) {
            super.onAdClicked()
            (target as NativeAdModel).logAdsEvent("ad_click", 0.0, "")
            AdManager.getInstance().consentTracker.trackAdClick()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (type == NativeAdModel.defaultValue) {
            super.onAdFailedToLoad(error)
            val model = target as NativeAdModel
            // Replaces the Long.MAX_VALUE that load set while the request was in flight with 0.
            model.lastLoadTime = 0L
            model.logAdsEvent("ad_load_failed", 0.0, "")
            val callback = listener as LoadCallbackHolder
            callback.continuation?.let { safeResume(null, it) }
            // The continuation is cleared after it goes to safeResume, so no later callback on
            // this holder can resume the same suspended load again.
            callback.continuation = null
            Log.d("NativeAdModel", "onAdFailedToLoad: ${error.message}")
        }
    }

    override fun onAdImpression() {
        if (type == NativeAdModel.defaultValue) {
            super.onAdImpression()
            val model = target as NativeAdModel
            // An impression stamps lastLoadTime with the current time, replacing the value left by
            // load or by a failure.
            model.lastLoadTime = System.currentTimeMillis()
            model.logAdsEvent("ad_show", 0.0, "")
            model.rateCheck.onImpressed(model.placement)
        }
    }

    override fun onAdLoaded() {
        if (type == NativeAdModel.defaultValue) {
            super.onAdLoaded()
        }
    }
}
