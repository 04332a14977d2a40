/*
 * Sends each paid event of a banner to three sinks: the revenue tracker with the response info,
 * the banner ad_paid analytics event, and a paid-ad log that includes the precision type and
 * mediation adapter name.
 */
package com.norravo.common.launcher.ads.banner;

import android.content.Context;

import app.ads3.AdRevenueTracker;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class BannerPaidEventListener implements OnPaidEventListener {
    public final ResponseInfo responseInfo;
    public final Context context;
    public final String adUnitId;
    public final String placement;
    public final boolean collapsible;
    public final String mediationAdapterName;

    public BannerPaidEventListener(ResponseInfo responseInfo, Context context, String adUnitId, String placement, String mediationAdapterName) {
        this.responseInfo = responseInfo;
        this.context = context;
        this.adUnitId = adUnitId;
        this.placement = placement;
        // The constructor always sets this to true, so every ad_paid event is tagged collapsible.
        this.collapsible = true;
        this.mediationAdapterName = mediationAdapterName;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdRevenueTracker.trackAdRevenue(adValue, this.responseInfo);
        // The value is passed on in micros without conversion; for example, 1500 stands for 0.0015
        // of the currency.
        BannerAdsManagerImpl.logPaidEvent(this.context, this.adUnitId, this.placement, "ad_paid", adValue.getValueMicros(), adValue.getCurrencyCode(), this.collapsible);
        AdRevenueTracker.logPaidAdEvent(this.context, adValue.getValueMicros(), adValue.getPrecisionType(), this.adUnitId, this.mediationAdapterName, "banner", this.placement);
    }
}
