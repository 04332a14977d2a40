/*
 * Reports paid events for a native banner ad. It pushes an ad_paid event with the revenue in
 * micros and its currency. It then passes the value to AdRevenueTracker twice: once with the
 * response info, and once with the network name and a label built from the place and ad state.
 */
package app.nativead

import com.norravo.common.launcher.ads.new_native.NativeBannerAd
import com.quaravex.eventlog.lib.data.EventFactory
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import app.ads3.AdRevenueTracker

internal class NativePaidEventListener(
    private val nativeAd: NativeAd,
    private val adUnitId: String,
    private val controller: NativeBannerAd
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        // This default stays when responseInfo is null or the lookup throws, because the !! turns
        // a null into an exception that is caught.
        var adNetwork: String? = "Unknow"
        try {
            adNetwork = nativeAd.responseInfo!!.mediationAdapterClassName
        } catch (ignored: Exception) {
        }
        val responseInfo = nativeAd.responseInfo
        // The revenue is sent as micros; for example, 1500 micros is 0.0015 of the currency unit.
        EventFactory.newAdsEvent()
            .type("native")
            .unitId(adUnitId)
            .place(controller.place)
            .event("ad_paid")
            .adRevenue(adValue.valueMicros.toDouble())
            .adCurrency(adValue.currencyCode)
            .adCustom(controller.getAdState())
            .push(controller.context)
        AdRevenueTracker.trackAdRevenue(adValue, responseInfo)
        // The last argument has the form native_banner_<place>_<ad state>.
        AdRevenueTracker.logPaidAdEvent(
            controller.context,
            adValue.valueMicros.toDouble(),
            adValue.precisionType,
            adUnitId,
            adNetwork,
            "native",
        "native_banner_${controller.place}_${controller.getAdState()}")
    }
}
