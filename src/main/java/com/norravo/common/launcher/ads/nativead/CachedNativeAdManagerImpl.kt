package com.norravo.common.launcher.ads.nativead

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.FrameLayout
import adhandler.AdRequestBuilder
import ads.loader.Callback
import callbacks.CctBackendLookup
import com.google.android.gms.ads.nativead.NativeAd
import com.norravo.common.ads.adapter.nativead.AdsChoicePosition
import com.norravo.common.ads.adapter.nativead.NativeMediaType
import com.norravo.common.launcher.ads.common.readListOrDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import nativeconfig.NativeAdConfig

/**
 * A keyed native ad handler. It loads one ad through its [adLoader] (the units remote config lists
 * under configKey, or its own unit in debug mode) and draws it, or what each slot's config says
 * for no ad, in every container it was handed, one [NativeHelper] each. A loaded ad is kept for
 * cacheDuration ms (negative: until replaced); a load that finds it reports done at once.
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
    var adLoader: NativeAdModel? = null
    var isLoading = false
    var backgroundJob: Job? = null
    var backgroundBitmap: Bitmap? = null
    val scope by lazy(ScopeInitializer)
    private val helpers = ArrayList<NativeHelper>()

    fun init(context: Context, adUnitId: String, configKey: String) {
        this.context = context.applicationContext
        this.adUnitId = adUnitId
        this.configKey = configKey
        adLoader = NativeAdModel(context.applicationContext, listOf(adUnitId)).also { it.placement = screen }
    }

    fun setScreen(screen: String) {
        this.screen = screen
        adLoader?.placement = screen
    }

    // The same set-up under the names App uses.
    fun setup(context: Context, adUnitId: String, configKey: String) = init(context, adUnitId, configKey)

    var cacheDurationMs: Long
        get() = cacheDuration
        set(duration) {
            cacheDuration = duration
        }

    fun setTag(tag: String) = setScreen(tag)

    override fun setSource(source: String) {
        this.sourceLabel = source
    }

    override fun setPosition(position: AdsChoicePosition) {
        this.adsChoicePosition = position
    }

    fun helpers(): List<NativeHelper> = helpers

    /** The units to ask: debug mode keeps the handler's own, else remote config's list for configKey. */
    fun currentAdUnitIds(): List<String> =
        if (AdManager.getInstance().debugEnabled) listOf(adUnitId)
        else RemoteConfigHelper.getInstance().readListOrDefault(configKey, listOf(adUnitId)).map { it.toString() }

    fun hasFreshAd(): Boolean =
        nativeAd != null && (cacheDuration < 0 || System.currentTimeMillis() - loadedAt < cacheDuration)

    override fun onResult(ad: Callback) {
        if (hasFreshAd() || adLoader == null) {
            ad.onLoaded()
            return
        }
        isLoading = true
        reapplyNative()
        scope.launch {
            LoadNativeWithReapplyBlock(
                this@CachedNativeAdManagerImpl, NativeMediaType.ALL, AdsChoicePosition.RIGHT,
                CctBackendLookup { ad.onLoaded() }
            )(this)
            if (nativeAd != null) loadedAt = System.currentTimeMillis()
        }
    }

    /** Draws the current ad, or the config's look for none, in container (replacing its helper). */
    override fun show(container: ViewGroup, config: NativeAdConfig) {
        helpers.removeAll { it.container === container }
        helpers.add(NativeHelper(container as FrameLayout, config, container.context, null))
        reapplyNative()
    }

    override fun loadAd(container: ViewGroup, config: NativeAdConfig) {
        show(container, config)
        onResult {}
    }

    fun reapplyNative() {
        scope.launch { ApplyNativeBlock(this@CachedNativeAdManagerImpl)(this) }
    }

    override fun destroy() {
        helpers.forEach { it.clearAdsView() }
        helpers.clear()
        nativeAd?.destroy()
        nativeAd = null
    }
}
