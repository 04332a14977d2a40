/*
 * Forwards paid-impression revenue from the Google Mobile Ads SDK to revenue tracking and the
 * app's event log. One constructor builds an interstitial listener for a BaseInterManager (kind
 * 0), and the other builds an app-open listener for a ResumeAdsManager (kind 1). The kind decides
 * how the shared manager and extra fields are cast in onPaidEvent. AdShowTask attaches the
 * interstitial form before the ad is shown.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import app.ads3.AdRevenueTracker;
import app.ads7.ResumeAdsManager;

public final class AdPaidListener implements OnPaidEventListener {

    /**
     * Holds the ad type string "interstitial" for kind 0 and the Context for kind 1; onPaidEvent
     * casts it according to kind.
     */
    public final Object extra;
    public final int kind;
    /**
     * Either a BaseInterManager or a ResumeAdsManager; the casts in onPaidEvent rely on kind
     * matching the constructor used.
     */
    public final Object manager;

    public final ResponseInfo responseInfo;
    public final String adUnitId;
    /**
     * For interstitials AdShowTask passes the mediation adapter class name here, while the
     * manager's own placement is sent as a separate argument.
     */
    public final String placement;

    public AdPaidListener(ResumeAdsManager resumeAdsManager, ResponseInfo responseInfo, Context context, String adUnitId, String placement) {
        this.kind = 1;
        this.manager = resumeAdsManager;
        this.responseInfo = responseInfo;
        this.extra = context;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    public AdPaidListener(BaseInterManager baseInterManager, ResponseInfo responseInfo, String adUnitId, String placement) {
        this.kind = 0;
        this.manager = baseInterManager;
        this.responseInfo = responseInfo;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.extra = "interstitial";
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 0: {
                BaseInterManager manager = (BaseInterManager) this.manager;
                String adUnitId = this.adUnitId;
                String placement = this.placement;
                String type = (String) this.extra;

                AdRevenueTracker.trackAdRevenue(adValue, this.responseInfo);
                // The SDK reports value in micros, so 1500 micros means 0.0015 in the given
                // currency; the long is widened to double for logAdEvent.
                manager.logAdEvent("ad_paid", adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode());
                AdRevenueTracker.logPaidAdEvent(manager.context, adValue.getValueMicros(), adValue.getPrecisionType(), adUnitId, placement, type, manager.placement);
                break;
            }
            default: {
                ResumeAdsManager manager = (ResumeAdsManager) this.manager;
                Context context = (Context) this.extra;
                String adUnitId = this.adUnitId;
                String placement = this.placement;

                AdRevenueTracker.trackAdRevenue(adValue, this.responseInfo);
                // App-open revenue is tagged with the fixed type "app_open" and placement "resume"
                // instead of a manager placement.
                AdRevenueTracker.logPaidAdEvent(context, adValue.getValueMicros(), adValue.getPrecisionType(), adUnitId, placement, "app_open", "resume");
                manager.logAdEvent("ad_paid", adUnitId, adValue.getValueMicros(), adValue.getCurrencyCode());
                break;
            }
        }
    }
}
