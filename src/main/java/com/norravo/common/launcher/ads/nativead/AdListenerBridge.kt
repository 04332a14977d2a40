package com.norravo.common.launcher.ads.nativead

import android.util.Log
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.internal.ads.zzbgr
import com.norravo.common.ads.adapter.common.safeResume
import ads.holder.LoadCallbackHolder
import mirevel.AdManager

// type 0 serves a NativeAdModel load, type 1 forwards to a mediation listener.
class AdListenerBridge private constructor(private val type: Int, private val target: Any, private val listener: Any) : AdListener(), zzi, zzg,
    zzf {

    /**
     * Tag 0 selects the model branches. Closed and opened test for 1, so any other tag goes to
     * super there.
     */
    constructor(model: NativeAdModel, holder: LoadCallbackHolder) : this(NativeAdModel.defaultValue, model, holder)

    constructor(adapter: AbstractAdViewAdapter, listener: MediationNativeListener) : this(1, adapter, listener)

    override fun onAdClicked() {
        if (type == NativeAdModel.defaultValue) {
            super.onAdClicked()
            (target as NativeAdModel).logAdsEvent("ad_click", 0.0, "")
            // Ad clicks also count toward the consent tracker.
            AdManager.getInstance().consentTracker.trackAdClick()
        } else {
            (listener as MediationNativeListener).onAdClicked(target as AbstractAdViewAdapter)
        }
    }

    override fun onAdClosed() {
        if (type == 1) {
            (listener as MediationNativeListener).onAdClosed(target as AbstractAdViewAdapter)
        } else {
            super.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (type == NativeAdModel.defaultValue) {
            super.onAdFailedToLoad(error)
            val model = target as NativeAdModel
            // Clears the in-flight marker set by load.
            model.lastLoadTime = 0L
            model.logAdsEvent("ad_load_failed", 0.0, "")
            val callback = listener as LoadCallbackHolder
            // Resuming with null lets load3Floor move on to the next id.
            callback.continuation?.let { safeResume(null, it) }
            callback.continuation = null
            Log.d("NativeAdModel", "onAdFailedToLoad: ${error.message}")
        } else {
            (listener as MediationNativeListener).onAdFailedToLoad(target as AbstractAdViewAdapter, error)
        }
    }

    override fun onAdImpression() {
        if (type == NativeAdModel.defaultValue) {
            super.onAdImpression()
            val model = target as NativeAdModel
            // Impression time replaces the in-flight marker.
            model.lastLoadTime = System.currentTimeMillis()
            model.logAdsEvent("ad_show", 0.0, "")
            model.rateCheck.onImpressed(model.placement)
        } else {
            (listener as MediationNativeListener).onAdImpression(target as AbstractAdViewAdapter)
        }
    }

    /**
     * Mediation loads are reported through zza, not here.
     */
    override fun onAdLoaded() {
        if (type == NativeAdModel.defaultValue) {
            super.onAdLoaded()
        }
    }

    override fun onAdOpened() {
        if (type == 1) {
            (listener as MediationNativeListener).onAdOpened(target as AbstractAdViewAdapter)
        } else {
            super.onAdOpened()
        }
    }

    /**
     * These three callbacks cast to the mediation types, so they hold only for an instance built
     * with the adapter constructor.
     */
    override fun zza(ad: UnifiedNativeAd?) {
        val ad = com.google.ads.mediation.a_2(ad)
        (listener as MediationNativeListener).onAdLoaded(target as AbstractAdViewAdapter, ad)
    }

    override fun zzb(ad: zzbgr?, error: String?) {
        (listener as MediationNativeListener).zze(target as AbstractAdViewAdapter, ad, error)
    }

    override fun zzc(ad: zzbgr?) {
        (listener as MediationNativeListener).zzd(target as AbstractAdViewAdapter, ad)
    }
}
