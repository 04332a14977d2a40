/*
 * Receives the result of an interstitial load started by AdManager.loadInterstitial, logs success
 * or failure to analytics under the screen and unit id, and forwards it to an optional AdCallback.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.analytics2.AdsLogEventManager;
import app.ads.callback.AdCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Context context;
    public final String screenName;
    public final String adUnitId;
    public final AdCallback callback;

    public InterstitialLoadCallback(Context context, AdCallback callback, String screenName, String adUnitId) {
        super();
        this.context = context;
        this.screenName = screenName;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The error message goes only to the info log; the analytics event carries no error
        // detail.
        Log.i("AppsGenzAdmob", error.getMessage());
        AdsLogEventManager.logUserAdsEvent(context, screenName, "interstitial", "ad_load_fail", adUnitId, 0.0, "");
        // A null callback is allowed; only logging happens then.
        if (callback != null) {
            callback.onAdFailedToLoad(error);
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        AdsLogEventManager.logUserAdsEvent(context, screenName, "interstitial", "ad_load_success", adUnitId, 0.0, "");
        if (callback != null) {
            // The callback gets the ad before the paid-event listener below is attached.
            callback.onInterstitialLoaded(ad);
        }
        ad.setOnPaidEventListener(new AdPaidEventListener2(4, screenName, context, adUnitId, ad));
        Log.i("AppsGenzAdmob", "InterstitialAds onAdLoaded");
    }
}
