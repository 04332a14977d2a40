/*
 * Decides, each time onResult is called, whether to load a new native banner ad or to call back at
 * once. The decision rests on the configured ad unit id, on any load already running, and on the
 * cached ads. Cached ads are kept oldest first; once two or more are held, entries older than four
 * hours are destroyed from the front. A new load sets loading, logs an ad_start_load event with
 * place and state, and runs requestNativeBannerAd on the main dispatcher. Load and impression
 * notices are forwarded to a delegate chosen by "native_banner" and the constructor key. configure
 * must set adUnitId first, or onResult returns without loading.
 */
package com.norravo.common.launcher.ads.new_native

import android.content.Context
import android.text.TextUtils
import android.util.Log
import adcallback.LoadCallbackHolder
import mirevel.AdManager
import addelegate.AdDelegate
import adloader.AdSource
import ads.loader.Callback
import ads.loader.ResultCallback
import ads.loader.StringListener
import com.quaravex.eventlog.lib.data.EventFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.nativead.LoadDoneRunnable
import app.nativead.NativeBannerData
import java.util.LinkedList

class NativeBannerAd(
    internal val context: Context, key: String, val preload: Boolean
) : ResultCallback, AdSource, StringListener, AdDelegate {

    /**
     * Only ever set to true in this class. While true, later requests wait for the running load
     * instead of starting another.
     */
    var loading = false
    var onAdsLoaded: Runnable? = null
    /**
     * Always true, so getAdState always reports "expanded" in the start-load event.
     */
    private val expanded = true
    var adUnitId: String = ""
    internal var loadJob: Job? = null

    /**
     * The delegate is looked up once, at construction.
     */
    private val adDelegate: AdDelegate = AdManager.getInstance().settings.getDelegate(
        "native_banner", key
    )
    /**
     * Ordered oldest first; this is what the expiry loop relies on. Entries may be null.
     */
    internal val cachedAds = LinkedList<NativeBannerData?>()
    private val adsByKey = hashMapOf<Any, Any>()
    /**
     * Sent as the place of the start-load event. It stays empty until onMessage runs.
     */
    internal var place = ""

    fun getAdState(): String {
        return if (expanded) "expanded" else "collapsed"
    }

    /**
     * Only adId is stored. context and configKey are not used.
     */
    fun configure(context: Context, adId: String, configKey: String) {
        adUnitId = adId
    }

    /**
     * Any message, including null, sets the same fixed place value.
     */
    override fun onMessage(message: String?) {
        place = "start_language"
    }

    override fun onLoaded(screen: String) {
        adDelegate.onLoaded(screen)
    }

    override fun onImpressed(screen: String) {
        adDelegate.onImpressed(screen)
    }

    override fun onResult(onLoadDone: Callback) {
        // Init
        if (adUnitId.isEmpty()) {
            onLoadDone.onDone()
            return
        }
        // A local copy, so the launched request uses the id held at this moment even if configure
        // changes the field later.
        val adUnitId = this.adUnitId

        // Prepare ads
        val taskTable = LoadDoneRunnable(onLoadDone, 0)
        if (TextUtils.isEmpty(adUnitId)) {
            taskTable.run()
            return
        }
        Log.d(TAG, "loadAd: start load $loading ${cachedAds.size} $preload")

        if (loading) {
            // Rather than starting a second load, the request runs taskTable once the current load
            // job is done.
            CoroutineScope(Dispatchers.Main).launch {
                runAfterLoadJob(
                    taskTable
                )
            }
            return
        }
        // Expiry is checked only when at least two ads are cached. 14400000 ms is four hours. For
        // example, an ad loaded five hours ago is removed, destroyed and has its blur job
        // cancelled. A next ad loaded one hour ago stops the loop. A null entry is always removed.
        if (cachedAds.size >= 2) {
            var cleared: Boolean
            cleared = false
            // Drop cached ads older than four hours
            while (cachedAds.isNotEmpty()) {
                val currentAd = cachedAds.first
                Log.d(
                    TAG,
                    "loadAd: time ${System.currentTimeMillis() - (currentAd?.loadedTime ?: 0L)}"
                )
                if (currentAd != null && System.currentTimeMillis() - currentAd.loadedTime <= 14400000L) {
                    break
                }
                if (!cleared) {
                    for (value in adsByKey.values) {
                        throw NullPointerException()
                    }
                    cleared = true
                }
                // The entry is unlinked before its ad is destroyed, so the cache never holds a
                // destroyed ad.
                cachedAds.removeFirst()
                if (currentAd != null) {
                    currentAd.nativeAd.destroy()
                    currentAd.blurJob?.cancel(null)
                }
                Log.d(TAG, "loadAd: destroy ${currentAd?.nativeAd?.hashCode()}")
            }
            // Two or more fresh ads are still cached, so no new load is needed.
            if (cachedAds.size >= 2) {
                taskTable.run()
                return
            }
        }
        // In preload mode, a single cached ad is enough to skip loading.
        if (preload && cachedAds.isNotEmpty()) {
            taskTable.run()
            return
        }
        this.adUnitId = adUnitId
        // loading is set before the event and the launch, so any call arriving meanwhile takes the
        // waiting path.
        loading = true
        EventFactory.newAdsEvent().type("native").unitId(adUnitId)
            .place(place)
            .event("ad_start_load")
            .adCustom(getAdState())
            .push(context)
        val loadCallbackHolder = LoadCallbackHolder(
            taskTable
        )
        // The request runs in a standalone main-thread scope that is not tied to any lifecycle.
        // Its job is kept in loadJob.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            requestNativeBannerAd(
                adUnitId,
                loadCallbackHolder
            )
        }
    }

    companion object {
        private const val TAG = "NativeBannerAd"
    }

}
