package app.nativead

import android.util.Log
import com.norravo.common.launcher.ads.common.safeResume
import com.norravo.common.launcher.ads.new_native.NativeBannerAd
import com.quaravex.eventlog.lib.data.EventFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import callbacks.LoadCallbackHolder
import kotlin.coroutines.Continuation

internal class NativeBannerAdListener(
    private val callbacks: LoadCallbackHolder,
    private val controller: NativeBannerAd,
    private val adUnitId: String,
    private val continuation: Continuation<Unit>
) : AdListener() {

    override fun onAdClicked() {
        // Code to be executed when an ad is clicked.
        AdManager.getInstance().consentTracker.trackAdClick()
        Log.d("NativeBannerAd", "onAdClicked: ")
    }

    override fun onAdClosed() {
        // Code to be executed when an ad closes an overlay that it displayed.
    }

    /**
     * A failed request ends loading and resumes the waiting coroutine, so the caller does not stay
     * suspended.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Code to be executed when an ad request fails.
        Log.d("NativeBannerAd", "onAdFailedToLoad: ${adError.message}")
        controller.loading = false
        callbacks.callback?.run()
        // Cleared after running so a later failure cannot invoke the same callback twice.
        callbacks.callback = null
        safeResume(Unit, continuation)
        EventFactory.newAdsEvent()
            .type("native")
            .unitId(adUnitId)
            .place(controller.place)
            .event("ad_load_failed")
            .adCustom(controller.getAdState())
            .push(controller.context)
    }

    override fun onAdImpression() {
        val loadNextWhenShowDisabled =
            RemoteConfigHelper.getInstance().getBoolean("native_banner_load_next_when_show_disabled")
        // Unless the remote flag disables it, an impression on an ad that was not preloaded calls
        // onResult with an empty callback.
        if (!loadNextWhenShowDisabled && !controller.preload) {
            // Code to be executed when an impression is recorded for an ad.
            controller.onResult { }
        }
        Log.d("NativeBannerAd", "onAdImpression: ")
        // Runs on every impression, whatever the flag says.
        controller.onImpressed(controller.place)
    }

    override fun onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        Log.d("NativeBannerAd", "Ad loaded successfully.")
    }

    override fun onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }
}
