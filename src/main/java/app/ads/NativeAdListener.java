/*
 * Logs native ad clicks, load failures and impressions as "native" analytics events and forwards
 * clicks and failures to an optional AdCallback. The kind given at construction selects a branch
 * in each callback, but both branches take the same steps, except that kind 0 also writes a debug
 * line on impression. As with banners, a click while the owner's splash flag is set disables the
 * shared resume manager's ad.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.analytics2.AdsLogEventManager;
import app.ads.callback.AdCallback;
import app.resume.AbstractResumeManager;

public final class NativeAdListener extends AdListener {
    public final AdCallback listener;
    public final String placement;
    /**
     * Only the splashActive flag is read from the manager.
     */
    public final AdManager owner;
    public final int kind;
    public final String adUnitId;
    public final Context context;

    public NativeAdListener(AdManager adManager, AdCallback listener, Context context, String placement, String adUnitId, int kind) {
        super();
        this.kind = kind;
        this.owner = adManager;
        this.listener = listener;
        this.context = context;
        this.placement = placement;
        this.adUnitId = adUnitId;
    }

    @Override public final void onAdClicked() {
        AdCallback listener;
        AbstractResumeManager resumeManager;
        switch (this.kind) {
            case 0: {
                super.onAdClicked();
                // While a splash is active, the click sets adResumeDisabled on the singleton
                // resume manager.
                if (this.owner.splashActive) {
                    resumeManager = AbstractResumeManager.getInstance();
                    resumeManager.adResumeDisabled = true;
                }
                listener = this.listener;
                if (listener != null) {
                    listener.onAdClicked();
                    Log.d("SampleAdmob", "onAdClicked");
                }
                Context context = this.context;
                String placement = this.placement;
                // Clicks are recorded with zero revenue and an empty currency, and are also
                // reported through logUserClickAd by unit id.
                AdsLogEventManager.logUserAdsEvent(context, placement, "native", "ad_click", this.adUnitId, 0.0D, "");
                AdsLogEventManager.logUserClickAd(this.context, this.adUnitId);
                return;
            }
            default: {
                super.onAdClicked();
                if (this.owner.splashActive) {
                    resumeManager = AbstractResumeManager.getInstance();
                    resumeManager.adResumeDisabled = true;
                }
                listener = this.listener;
                if (listener != null) {
                    listener.onAdClicked();
                    Log.d("SampleAdmob", "onAdClicked");
                }
                AdsLogEventManager.logUserAdsEvent(this.context, this.placement, "native", "ad_click", this.adUnitId, 0.0D, "");
                AdsLogEventManager.logUserClickAd(this.context, this.adUnitId);
            }
        }
    }

    @Override public final void onAdFailedToLoad(LoadAdError adError) {
        AdCallback adCallback;
        switch (this.kind) {
            case 0: {
                // Failure is logged with the SDK message, passed to the callback if present, then
                // recorded as "ad_load_fail".
                Log.e("SampleAdmob", "NativeAd onAdFailedToLoad: " + adError.getMessage());
                adCallback = this.listener;
                if (adCallback != null) {
                    adCallback.onAdFailedToLoad(adError);
                }
                AdsLogEventManager.logUserAdsEvent(this.context, this.placement, "native", "ad_load_fail", this.adUnitId, 0.0D, "");
                return;
            }
            default: {
                Log.e("SampleAdmob", "NativeAd onAdFailedToLoad: " + adError.getMessage());
                adCallback = this.listener;
                if (adCallback != null) {
                    adCallback.onAdFailedToLoad(adError);
                }
                AdsLogEventManager.logUserAdsEvent(this.context, this.placement, "native", "ad_load_fail", this.adUnitId, 0.0D, "");
            }
        }
    }

    /**
     * Impressions only reach the base class, plus a debug line for kind 0.
     */
    @Override public final void onAdImpression() {
        switch (this.kind) {
            case 0: {
                super.onAdImpression();
                Log.d("SampleAdmob", "native onAdImpression");
                return;
            }
            default: {
                super.onAdImpression();
                return;
            }
        }
    }
}
