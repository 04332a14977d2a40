/*
 * Loads AdMob native ads for one placement as suspending calls and logs each step as a "native"
 * ads event. load builds an AdLoader with AdChoices options and, optionally, aspect-ratio options.
 * It then suspends until NativeAdLoadListener resumes it with the ad or AdListenerBridge resumes
 * it with null, and both listeners share one LoadCallbackHolder. load3Floor tries a list of unit
 * ids in order and stops at the first that yields an ad. The listeners and logAdsEvent read and
 * update lastLoadTime and currentUnitId.
 */
package com.norravo.common.launcher.ads.nativead

import android.content.Context
import android.util.Log
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import app.util2.ActivityUtils
import com.norravo.common.ads.adapter.nativead.AdsChoicePosition
import com.norravo.common.ads.adapter.nativead.NativeMediaType
import com.quaravex.eventlog.lib.data.EventFactory
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.dynamite.DynamiteModule
import e8.LoadCallbackHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class NativeAdModel(val context: Context, var adIds: List<String>){
    var lastLoadTime = 0L
    var placement = ""
    var dynamitePreloaded = false
    private var currentUnitId: String? = null
    val cacheType = "cached"
    /**
     * Built on first access with the placement value at that moment. Placement must therefore be
     * set before anything first reads rateCheck, because a later change is not picked up.
     */
    val rateCheck by lazy { AdManager.getInstance().settings.getDelegate("native_$cacheType", placement) }

    /**
     * Queries the local and remote versions of the ads dynamite module on the IO dispatcher, once
     * per model. The flag is set even when the query throws, so a failure is not retried.
     */
    private suspend fun tryPreloadDynamite() {
        if (!dynamitePreloaded) {
            withContext(Dispatchers.IO) {
                try {
                    DynamiteModule.getLocalVersion(context, "com.google.android.gms.ads.dynamite")
                    DynamiteModule.getRemoteVersion(context, "com.google.android.gms.ads.dynamite")
                } catch (e: Exception) {
                    Log.w("NativeAdModel", "loadWithCallback: ", e)
                }
            }
            dynamitePreloaded = true
        }
    }

    suspend fun load(mediaType: NativeMediaType, adsChoicePosition: AdsChoicePosition, id: String): NativeAd? {
        tryPreloadDynamite()
        // Long.MAX_VALUE marks a request in flight until AdListenerBridge sets 0 on failure or the
        // current time on impression.
        lastLoadTime = Long.MAX_VALUE
        val builder = AdLoader.Builder(context, id)
        val options = NativeAdOptions.Builder()
            .setAdChoicesPlacement(
                when(adsChoicePosition){
                    AdsChoicePosition.RIGHT -> NativeAdOptions.ADCHOICES_TOP_RIGHT
                    AdsChoicePosition.LEFT -> NativeAdOptions.ADCHOICES_TOP_LEFT
                }
            )
        if(RemoteConfigHelper.getInstance().getBoolean("enable_media_aspect_ratio")) {
            Log.i("NativeAdModel", "load: ${ActivityUtils.mediaAspectRatio(mediaType)}")
            options.setMediaAspectRatio(ActivityUtils.mediaAspectRatio(mediaType))
        }
        return suspendCoroutine { cont ->
            val callback = LoadCallbackHolder(cont)
            val nativeAd = builder
                .withNativeAdOptions(options.build())
                .forNativeAd(
                    NativeAdLoadListener(
                        model = this,
                        holder = callback,
                        adUnitId = id
                    )
                )
                .withAdListener(AdListenerBridge(this, callback))
                .build()
            // Set before the start event, so that event and every later one from this load carry
            // this unit id.
            currentUnitId = id
            logAdsEvent("ad_start_load", 0.0, "")
            nativeAd.loadAd(
                AdRequest.Builder()
                    .build()
            )
        }
    }

    suspend fun load3Floor(mediaType: NativeMediaType, adsChoicePosition: AdsChoicePosition, listId: List<String>): NativeAd? {
        // With ids [a, b, c], a null result from a moves on to b. If b yields an ad, it is
        // returned and c is never requested. An empty list returns null without making any
        // request.
        listId.forEach { id ->
            val nativeAd = load(mediaType, adsChoicePosition,id)

            nativeAd?.let {
                return it
            }
        }
        return null
    }


    // The same members under the names the keyed native handler's load uses.
    var adUnitIds: List<String>
        get() = adIds
        set(ids) {
            adIds = ids
        }

    suspend fun loadAd(mediaType: NativeMediaType, adsChoicePosition: AdsChoicePosition, id: String): NativeAd? =
        load(mediaType, adsChoicePosition, id)

    suspend fun loadAdFromList(mediaType: NativeMediaType, adsChoicePosition: AdsChoicePosition, ids: List<String>): NativeAd? =
        load3Floor(mediaType, adsChoicePosition, ids)

    fun logAdsEvent(event: String, adRevenue: Double = 0.0, currency: String = "") {
        EventFactory.newAdsEvent()
            .event(event)
            .place(placement)
            .adRevenue(adRevenue)
            .adCurrency(currency)
            .type("native")
            .unitId(currentUnitId ?: adIds.firstOrNull() ?: "")
            .push(context)
    }

    companion object {
        const val defaultValue: Int = 0
    }

}
