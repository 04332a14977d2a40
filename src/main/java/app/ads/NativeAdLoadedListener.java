/*
 * Handles a loaded native ad in three steps: it logs load success, hands the ad to the callback,
 * then registers a NativeAdPaidEventListener of kind 0 for revenue. The callback is required here:
 * it is called without a null check, so it must be non-null for the paid listener to be attached.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import app.analytics2.AdsLogEventManager;
import app.ads2.AdLoadCallback;
import app.ads.callback.AdCallback;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdCallback listener;
    public final String placement;
    public final String adUnitId;
    public final Context context;

    /**
     * The AdLoadCallback parameter is stored in an AdCallback field and used only through that
     * type.
     */
    public NativeAdLoadedListener(Context context, AdLoadCallback listener, String placement, String adUnitId) {
        super();
        this.context = context;
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdsLogEventManager.logUserAdsEvent(this.context, this.placement, "native", "ad_load_success", this.adUnitId, 0.0D, "");

        this.listener.onNativeAdLoaded(nativeAd);
        Context context = this.context;
        String placement = this.placement;
        // The paid listener receives the NativeAd itself so that it can read the adapter name when
        // revenue arrives.
        nativeAd.setOnPaidEventListener(new NativeAdPaidEventListener(context, placement, this.adUnitId, nativeAd, 0));
    }
}
