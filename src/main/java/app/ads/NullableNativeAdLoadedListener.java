/*
 * Handles a loaded native ad like NativeAdLoadedListener, except that the AdCallback may be null.
 * It logs load success, calls the callback only if one is present, and attaches a
 * NativeAdPaidEventListener of kind 1, which also copes with missing response info.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import app.analytics2.AdsLogEventManager;
import app.ads.callback.AdCallback;

public final class NullableNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdCallback listener;
    public final String placement;
    public final String adUnitId;
    public final Context context;

    public NullableNativeAdLoadedListener(Context context, AdCallback listenerProvider, String placement, String adUnitId) {
        super();
        this.context = context;
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.listener = listenerProvider;
    }

    @Override public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdsLogEventManager.logUserAdsEvent(this.context, this.placement, "native", "ad_load_success", this.adUnitId, 0.0D, "");
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            adCallback.onNativeAdLoaded(nativeAd);
        }

        Context context = this.context;
        String placement = this.placement;
        // The paid listener is registered whether or not a callback exists.
        nativeAd.setOnPaidEventListener(new NativeAdPaidEventListener(context, placement, this.adUnitId, nativeAd, 1));
    }
}
