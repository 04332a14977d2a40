/*
 * Reports each paid event of a loaded native ad. The model's "ad_paid" event and AdRevenueTracker
 * both receive the value, together with the ad's response info, unit id, adapter name and
 * placement.
 */
package com.norravo.common.launcher.ads.nativead

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import app.ads3.AdRevenueTracker

class PaidEventListener(
    private val model: NativeAdModel,
    private val responseInfo: ResponseInfo?,
    private val adUnitId: String?,
    private val adapterClassName: String?
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // valueMicros is passed as revenue without conversion, so the amount stays in micros.
        model.logAdsEvent("ad_paid", adValue.valueMicros.toDouble(), adValue.currencyCode)
        AdRevenueTracker.trackAdRevenue(adValue, responseInfo)
        AdRevenueTracker.logPaidAdEvent(
            model.context, adValue.valueMicros.toDouble(), adValue.precisionType,
            adUnitId, adapterClassName, "native", model.placement
        )
    }
}
