package app.nativead

import android.util.Log
import com.quaravex.eventlog.lib.data.EventFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import mirevel.AdManager

/**
 * Place is read from controller.screen when each event fires, so a screen set by onMessage is the
 * one reported.
 */
internal class NativeFullScreenAdListener(
    private val controller: NativeFullScreenAd,
    private val adUnitId: String
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Code to be executed when an ad request fails.
        Log.d("NativeFullScreenAd", "onAdFailedToLoad: ${adError.message}")
        controller.listener?.let {
        }
        EventFactory.newAdsEvent()
            .type("native")
            .unitId(adUnitId)
            .place(controller.screen)
            .adCustom("fullscreen")
            .event("ad_load_failed")
            .push(controller.appContext)
    }

    override fun onAdImpression() {
        // Code to be executed when an impression is recorded for an ad.
        controller.listener?.let {
        }
        EventFactory.newAdsEvent()
            .type("native")
            .unitId(adUnitId)
            .place(controller.screen)
            .event("ad_show")
            .adCustom("fullscreen")
            .push(controller.appContext)
        // Every impression also reports a screen exit to the delegate.
        controller.onImpressed(controller.screen)
    }

    override fun onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        controller.listener?.let {
        }
        AdManager.getInstance().consentTracker.trackAdClick()
        // Clicks go to the consent tracker before logging, like the banner listener.
        Log.d("NativeFullScreenAd", "onAdClicked: ad clicked")
    }
}
