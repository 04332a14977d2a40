/*
 * Reports revenue for a native ad when the SDK signals a paid event. It logs an "ad_paid" user ads
 * event with the converted value and currency, then a paid-impression event carrying the mediation
 * adapter name. NativeAdLoadedListener registers kind 0 and NullableNativeAdLoadedListener
 * registers kind 1. The two kinds differ only in how the adapter name is obtained.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads5.AdValueConverter;
import app.analytics2.AdsLogEventManager;

public final class NativeAdPaidEventListener implements OnPaidEventListener {
    public final int kind;
    public final String placement;
    public final Context context;
    public final NativeAd nativeAd;
    public final String adUnitId;

    public NativeAdPaidEventListener(Context context, String placement, String adUnitId, NativeAd nativeAd, int kind) {
        super();
        this.kind = kind;
        this.context = context;
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
    }

    @Override public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 0: {
                Log.d("SampleAdmob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                Context context = this.context;
                String placement = this.placement;
                String adUnitId = this.adUnitId;
                // The revenue comes from AdValueConverter, while the debug line prints the raw
                // micros.
                double value = (double)AdValueConverter.getValueAsDouble(adValue);
                String currencyCode = adValue.getCurrencyCode();
                AdsLogEventManager.logUserAdsEvent(context, placement, "native", "ad_paid", adUnitId, value, currencyCode);
                // Kind 0 reads the adapter name straight from the ad's response info.
                String adapter = this.nativeAd.getResponseInfo().getMediationAdapterClassName();
                AdsLogEventManager.logPaidAdImpression(context, adValue, adUnitId, adapter, "native");
                return;
            }
            default: {
                Log.d("SampleAdmob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                Context context = this.context;
                String placement = this.placement;
                String adUnitId = this.adUnitId;
                double value = (double)AdValueConverter.getValueAsDouble(adValue);
                String currencyCode = adValue.getCurrencyCode();
                AdsLogEventManager.logUserAdsEvent(context, placement, "native", "ad_paid", adUnitId, value, currencyCode);
                ResponseInfo responseInfo = this.nativeAd.getResponseInfo();
                // Kind 1 reports an empty adapter name when the ad has no response info.
                String adapter = responseInfo != null ? responseInfo.getMediationAdapterClassName() : "";
                AdsLogEventManager.logPaidAdImpression(context, adValue, adUnitId, adapter, "native");
                return;
            }
        }
    }
}
