/*
 * Loads and shows one full-screen native ad at a time for a named screen. loadAd starts an
 * AdLoader request only when nothing is loading and no ad is held. The listener objects it creates
 * receive this controller and update its fields. show posts a view binder to the UI thread, or
 * runs onAdsClose at once when no ad is held. Delegate calls forward loaded and impression events.
 */
package app.nativead

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import kotlinx.coroutines.Job
import com.norravo.common.launcher.ads.new_native.NativeAdViewBinder
import com.norravo.common.launcher.ads.new_native.NativeFullScreenAdLoadListener
import com.quaravex.eventlog.lib.data.EventFactory
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import mirevel.AdManager
import ads.empty.AdBannerProvider
import ads.loader.Callback
import app.ui.ActionRunnable
import delegation.AdDelegate

class NativeFullScreenAd(
    var screen: String,
    context: Context,
    internal val listener: NativeAdLoaderConfig?
) : AdBannerProvider, AdDelegate {
    /**
     * Fetched once with the initial screen; a later screen change through onMessage does not
     * refetch it.
     */
    internal val delegate = AdManager.getInstance().settings.getDelegate("native_full", screen)
    /**
     * Keeps the application context instead of the passed Context.
     */
    internal val appContext: Context = context.applicationContext
    internal var nativeAd: NativeAd? = null
    internal var adView: NativeAdView? = null
    internal var adUnitId: String? = null
    internal var showing = false
    internal var loading = false
    internal val handler = Handler(Looper.getMainLooper())

    internal var loadJob: Job? = null
    internal var blurJob: Job? = null
    internal var blurBitmap: Bitmap? = null

    /**
     * adUnitId must already be set through setAdId or an earlier loadAd; the runnable gets kind 1.
     */
    override fun load(onLoadDone: Callback) {
        loadAd(this.adUnitId!!, LoadDoneRunnable(onLoadDone, 1))
    }

    override fun onLoaded(screen: String) {
        delegate.onLoaded(screen)
    }

    override fun onMessage(screen: String?) {
        // A null screen becomes an empty string.
        this.screen = screen ?: ""
    }
    override fun onImpressed(screen: String) {
        delegate.onImpressed(screen)
    }

    /**
     * The ad state is whether a loaded ad is currently held.
     */
    override fun isReady(): Boolean {
        return nativeAd != null
    }

    override fun show(
        activity: Activity,
        onAdsClose: ActionRunnable,
        hideContainer: Boolean
    ) {
        // The activity's content root, used as the container for the ad view.
        val appContainer: ViewGroup = activity.findViewById(android.R.id.content)!!
        if (nativeAd == null) {
            onAdsClose.run()
            Log.e(
                "NativeFullScreenAd",
                "NativeAd is null. Make sure to load the ad before showing it."
            )
            return
        }
        // The binder touches views, so it runs on the UI thread.
        activity.runOnUiThread(NativeAdViewBinder(this, activity, appContainer, nativeAd!!, hideContainer, onAdsClose))
    }

    /**
     * Only stores the id; context and configKey are not used.
     */
    fun setAdId(context: Context, adId: String, configKey: String) {
        this.adUnitId = adId
    }

    internal fun loadAd(adUnitId: String, onLoadDone: Runnable) {
        Log.d("NativeFullScreenAd", "loadAd: $loading ${nativeAd != null}")
        // If a load is in progress or an ad is already held, no request is made and onLoadDone
        // runs at once in the else branch.
        if (!loading && nativeAd == null) {
            this.adUnitId = adUnitId
            loading = true

            EventFactory.newAdsEvent()
                .type("native")
                .unitId(adUnitId)
                .place(screen)
                .event("ad_start_load")
                .adCustom("fullscreen")
                .push(appContext)

            // One listener receives the loaded ad together with onLoadDone; the other handles
            // failure, impression and click events. The AdChoices icon goes in the top-left
            // corner.
            val adLoader = AdLoader.Builder(appContext, adUnitId).withNativeAdOptions(
                NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .build()
            ).forNativeAd(
                NativeFullScreenAdLoadListener(this, onLoadDone, adUnitId)
            ).withAdListener(
                NativeFullScreenAdListener(this, adUnitId)
            ).build()
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            onLoadDone.run()
        }
    }

    companion object {
        /**
         * load() passes kind 1, not this default.
         */
        const val DEFAULT_KIND = 0
    }
}
