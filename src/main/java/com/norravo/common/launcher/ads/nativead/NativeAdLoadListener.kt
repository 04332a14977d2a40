/*
 * Receives a loaded NativeAd and attaches a PaidEventListener for revenue reporting. It then
 * resumes the suspended NativeAdModel.load with the ad and tells the placement's rate check that
 * it loaded.
 */
package com.norravo.common.launcher.ads.nativead

import com.norravo.common.launcher.ads.common.safeResume
import com.google.android.gms.ads.nativead.NativeAd
import e8.LoadCallbackHolder

class NativeAdLoadListener(
    private val model: NativeAdModel,
    private val holder: LoadCallbackHolder,
    private val adUnitId: String?
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        model.logAdsEvent("ad_load_success")
        // If reading the response info throws, the adapter name falls back to "Unknow", so the
        // paid listener still gets a value.
        val adapterClassName = try {
            nativeAd.getResponseInfo().mediationAdapterClassName
        } catch (ignored: Exception) {
            "Unknow"
        }
        val responseInfo = nativeAd.getResponseInfo()
        nativeAd.setOnPaidEventListener(
            PaidEventListener(
                model,
                responseInfo,
                adUnitId,
                adapterClassName
            )
        )

        holder.continuation?.let { safeResume(nativeAd, it) }
        // Cleared after resuming, so a later failure callback on the same holder cannot resume
        // this load a second time.
        holder.continuation = null
        model.rateCheck.onLoaded(model.placement)
    }
}
