/*
 * Logs paid-revenue events for an open ad. mode selects which load callback the listener belongs
 * to: ResumeLoadCallback passes 0 and ShowLoadCallback passes 1.
 */
package app.resume;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads5.AdValueConverter;
import app.analytics2.AdsLogEventManager;

public final class OpenAdPaidListener implements OnPaidEventListener {
    public final int mode;
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final AppOpenAd ad;

    public OpenAdPaidListener(AppOpenAd.AppOpenAdLoadCallback callback, AppOpenAd ad, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // callback is cast according to mode, so a mode that does not match the callback's real
        // class throws ClassCastException.
        switch (mode) {
            case 0:
                ResumeLoadCallback callback0 = (ResumeLoadCallback) callback;
                callback0.manager.getClass();
                // The on-resume path logs a zero value. The other path logs the AdValue amount and
                // currency, plus a paid-impression event with the mediation adapter class name.
                AdsLogEventManager.logUserAdsEvent(null, "on_resume", "openAd", "ad_paid", null, 0.0, "");
                return;
            default:
                ShowLoadCallback callback1 = (ShowLoadCallback) callback;
                callback1.manager.getClass();
                AdsLogEventManager.logUserAdsEvent(null, "show_resume", "openAd", "ad_paid", null, AdValueConverter.getValueAsDouble(adValue), adValue.getCurrencyCode());
                AdsLogEventManager.logPaidAdImpression(null, adValue, null, ad.getResponseInfo().getMediationAdapterClassName(), "app_open");
                return;
        }
    }
}
