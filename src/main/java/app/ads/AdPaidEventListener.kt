/*
 * Receives paid-impression callbacks from the Mobile Ads SDK and forwards the ad value to the
 * app's revenue and analytics loggers. One class serves two ad kinds. The constructor that is
 * called fixes a mode and stores two untyped payloads, and onPaidEvent switches on that mode to
 * cast them back. The casts hold only because each constructor pairs one mode with one payload
 * layout. Interstitial payments go to AdsLogEventManager, and native full-screen payments go to
 * AdRevenueTracker and to an ads event built by EventFactory.
 */
package app.ads

import android.util.Log
import app.ads3.AdRevenueTracker
import app.ads5.AdValueConverter
import app.analytics2.AdsLogEventManager
import app.nativead.NativeFullScreenAd
import com.quaravex.eventlog.lib.data.EventFactory
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

class AdPaidEventListener : OnPaidEventListener {
    /**
     * Set to 0 by the interstitial constructor and to 1 by the native one; no other value is ever
     * assigned, so the when in onPaidEvent needs no else branch.
     */
    private val mode: Int
    /**
     * Holds an AdManager in mode 0 or a NativeAd in mode 1; second holds the screen name String in
     * mode 0 or the NativeFullScreenAd in mode 1.
     */
    private val first: Any
    private val second: Any
    private val adUnitId: String

    // ⚡ For interstitial
    constructor(adManager: AdManager,adUnitId:String,screen:String) {
        this.mode = 0
        this.first = adManager
        this.second = screen
        this.adUnitId = adUnitId
    }

    // ⚡ For native
    constructor(nativeAd: NativeAd, fullAd: NativeFullScreenAd,adUnitId:String) {
        this.mode = 1
        this.first = nativeAd
        this.second = fullAd
        this.adUnitId = adUnitId
    }

    override fun onPaidEvent(adValue: AdValue) {
        when (mode) {
            // The adapter name below is read from whatever interstitialAd the manager holds when
            // the payment arrives; this listener keeps no reference to the ad itself.
            0 -> (first as AdManager).let { adManager ->
                val screen = second as String
                adManager.let {
                    Log.d("AppsGenzAdmob", "OnPaidEvent splash:${adValue.valueMicros}")

                    AdsLogEventManager.logPaidAdImpression(
                        adManager.appContext,
                        adValue,
                        adUnitId,
                        adManager.interstitialAd!!.responseInfo.mediationAdapterClassName,
                        "interstitial"
                    )
                    // Records the same payment a second time, tied to the screen name, with the
                    // value passed through AdValueConverter instead of raw micros.
                    AdsLogEventManager.logUserAdsEvent(
                        adManager.appContext,
                        screen,
                        "interstitial",
                        "ad_paid",
                        adUnitId,
                        AdValueConverter.getValueAsDouble(adValue),
                        adValue.currencyCode
                    )
                }
            }
            1 -> (first as NativeAd).let { nativeAd ->
                val fullAd = second as NativeFullScreenAd
                fullAd.let {
                    // Any exception from reading responseInfo falls back to a fixed placeholder
                    // adapter name, so the revenue logging below still runs.
                    val mediationAdapter = try {
                        nativeAd.responseInfo!!.mediationAdapterClassName
                    } catch (e: Exception) {
                        "Unknow"
                    }

                    AdRevenueTracker.trackAdRevenue(adValue, nativeAd.responseInfo)

                    // Revenue is passed as raw micros turned into a Double, so a valueMicros of
                    // 1500 becomes 1500.0; the placement prefixes the screen, giving
                    // native_full_home for a screen named home.
                    AdRevenueTracker.logPaidAdEvent(
                        fullAd.appContext,
                        adValue.valueMicros.toDouble(),
                        adValue.precisionType,
                        adUnitId,
                        mediationAdapter,
                        "native",
                        "native_full_${fullAd.screen}"
                    )

                    // Pushes the payment a third time as a native fullscreen ads event, again in
                    // micros, with the screen as the placement.
                    EventFactory.newAdsEvent().type("native")
                        .unitId(adUnitId)
                        .place(fullAd.screen)
                        .event("ad_paid")
                        .adCustom("fullscreen")
                        .adRevenue(adValue.valueMicros.toDouble())
                        .adCurrency(adValue.currencyCode)
                        .push(fullAd.appContext)
                }
            }
        }
    }
}
