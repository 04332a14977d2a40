package com.norravo.common.launcher.ads.nativead

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.view.bindNativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import l8.f_2
import ads.loader.Callback
import adhandler.AdRequestBuilder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.norravo.common.ads.adapter.nativead.AdsChoicePosition

/**
 * Native ad handler that keeps its last ad for cacheDuration (a negative value keeps it until it
 * is replaced). A load that finds a fresh cached ad reports done without a new request.
 */
class CachedNativeAdManagerImpl : AdRequestBuilder {
    var context: Context? = null
    var adUnitId: String = ""
    var configKey: String = ""
    var screen: String = ""
        private set
    var sourceLabel: String = ""
        private set
    var cacheDuration: Long = 3_600_000L
    var adsChoicePosition: AdsChoicePosition? = null
    var nativeAd: NativeAd? = null
    var loadedAt: Long = 0L

    fun init(context: Context, adUnitId: String, configKey: String) {
        this.context = context.applicationContext
        this.adUnitId = adUnitId
        this.configKey = configKey
    }

    fun setScreen(screen: String) {
        this.screen = screen
    }

    override fun setSource(source: String) {
        this.sourceLabel = source
    }

    override fun setPosition(position: AdsChoicePosition) {
        this.adsChoicePosition = position
    }

    fun hasFreshAd(): Boolean =
        nativeAd != null && (cacheDuration < 0 || System.currentTimeMillis() - loadedAt < cacheDuration)

    override fun onResult(ad: Callback) {
        val ctx = context
        if (hasFreshAd() || ctx == null || adUnitId.isEmpty()) {
            ad.onLoaded()
            return
        }
        AdLoader.Builder(ctx, adUnitId)
            .forNativeAd { loaded ->
                nativeAd?.destroy()
                nativeAd = loaded
                loadedAt = System.currentTimeMillis()
            }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    ad.onLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d("CachedNativeAdManager", "$screen failed to load: ${error.message}")
                    ad.onLoaded()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun show(container: ViewGroup, config: f_2) {
        val ad = nativeAd
        if (ad == null || !hasFreshAd()) {
            super.show(container, config)
            return
        }
        val adView = LayoutInflater.from(container.context).inflate(config.layoutRes, container, false) as NativeAdView
        bindNativeAd(ad, adView)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }
}
