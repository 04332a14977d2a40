/*
 * Reports paid-impression revenue from Google Mobile Ads to the app's analytics for several ad
 * formats, chosen by the integer kind given at construction. Kinds 0 and 1 serve banners
 * (registered by BannerAdListener), 2 and 3 serve rewarded ads (registered by RewardedLoadCallback
 * and CallbackRewardedLoadCallback), 4 serves interstitials, and any other value serves app-open
 * ads. The untyped target, extra and source fields hold different objects per kind, and
 * onPaidEvent casts them to match, so the constructor arguments must fit the kind or a
 * ClassCastException follows. Each branch logs an "ad_paid" user ads event with revenue and
 * currency, then a paid-impression event carrying the mediation adapter class name.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads5.AdValueConverter;
import app.analytics2.AdsLogEventManager;
import app.resume.AdHolder;

public final class AdPaidEventListener2 implements OnPaidEventListener {
    public final String placement;
    /**
     * Holds the ad unit id String for kinds 0 to 4; for app-open kinds it must be an Activity,
     * which becomes the context of the impression log.
     */
    public final Object extra;
    /**
     * Holds the banner listener (kinds 0, 1), the rewarded load callback (2, 3), a Context (4) or
     * an AdHolder (any other kind).
     */
    public final Object target;
    public final int kind;
    /**
     * Holds the AdView (kinds 0, 1), a Context (2, 3), the InterstitialAd (4) or the AppOpenAd
     * (other kinds); the ad objects supply the mediation adapter name.
     */
    public final Object source;

    public AdPaidEventListener2(int kind, String placement, Object target, Object extra, Object source) {
        super();
        this.kind = kind;
        this.target = target;
        this.placement = placement;
        this.extra = extra;
        this.source = source;
    }

    /**
     * Lays out the fields the way kinds 2 and 3 read them: callback as target, context as source,
     * unit id as extra. The parameter is typed as the base RewardedAdLoadCallback, but those kinds
     * cast to the specific subclass, so the callback's class must match the kind passed.
     */
    public AdPaidEventListener2(RewardedAdLoadCallback callback, Context context, String placement, String adUnitId, int kind) {
        super();
        this.kind = kind;
        this.target = callback;
        this.source = context;
        this.placement = placement;
        this.extra = adUnitId;
    }

    @Override public final void onPaidEvent(AdValue adValue) {
        AdManager adManager;
        String unitId;
        Context context;
        InterstitialAd ad;

        switch (this.kind) {
            case 0: {
                BannerAdListener bannerListener = (BannerAdListener) this.target;
                String placement = this.placement;
                unitId = (String) this.extra;
                AdView adViewSource = (AdView) this.source;
                Log.d("SampleAdmob", "OnPaidEvent banner:" + adValue.getValueMicros());
                // The banner kinds take their Context from the listener's owning AdManager instead
                // of from a stored field.
                adManager = bannerListener.owner;
                Context appContext = adManager.appContext;
                // The logged revenue is whatever AdValueConverter derives from the AdValue, while
                // the debug line above prints the raw micros.
                double adRevenue = AdValueConverter.getValueAsDouble(adValue);
                String currencyCode = adValue.getCurrencyCode();
                AdsLogEventManager.logUserAdsEvent(appContext, placement, "banner", "ad_paid", unitId, adRevenue, currencyCode);
                String adapter = adViewSource.getResponseInfo().getMediationAdapterClassName();
                AdsLogEventManager.logPaidAdImpression(adManager.appContext, adValue, unitId, adapter, "banner");
                return;
            }
            // Runs the same steps as kind 0; the two kinds exist separately only because
            // BannerAdListener passes its own kind through.
            case 1: {
                BannerAdListener bannerListener = (BannerAdListener) this.target;
                String placement = this.placement;
                unitId = (String) this.extra;
                AdView adViewSource = (AdView) this.source;
                Log.d("SampleAdmob", "OnPaidEvent banner:" + adValue.getValueMicros());
                adManager = bannerListener.owner;
                Context appContext = adManager.appContext;
                double adRevenue = AdValueConverter.getValueAsDouble(adValue);
                String currencyCode = adValue.getCurrencyCode();
                AdsLogEventManager.logUserAdsEvent(appContext, placement, "banner", "ad_paid", unitId, adRevenue, currencyCode);
                String adapter = adViewSource.getResponseInfo().getMediationAdapterClassName();
                AdsLogEventManager.logPaidAdImpression(adManager.appContext, adValue, unitId, adapter, "banner");
                return;
            }
            case 2: {
                RewardedLoadCallback rewardedCallbackSource = (RewardedLoadCallback) this.target;
                context = (Context) this.source;
                String placement = this.placement;
                unitId = (String) this.extra;
                Log.d("SampleAdmob", "OnPaidEvent Reward:" + adValue.getValueMicros());
                String currencyCode = adValue.getCurrencyCode();
                AdsLogEventManager.logUserAdsEvent(context, placement, "reward", "ad_paid", unitId, AdValueConverter.getValueAsDouble(adValue), currencyCode);
                // The adapter name comes from whatever rewarded ad the manager holds when the
                // payment arrives, not necessarily from the ad that fired this event.
                String adapter = rewardedCallbackSource.owner.rewardedAd.getResponseInfo().getMediationAdapterClassName();
                AdsLogEventManager.logPaidAdImpression(context, adValue, unitId, adapter, "rewarded");
                return;
            }
            case 3: {
                CallbackRewardedLoadCallback callbackRewardedCallbackSource = (CallbackRewardedLoadCallback) this.target;
                context = (Context) this.source;
                String placement = this.placement;
                unitId = (String) this.extra;
                Log.d("SampleAdmob", "OnPaidEvent Reward:" + adValue.getValueMicros());
                String currencyCode = adValue.getCurrencyCode();
                AdsLogEventManager.logUserAdsEvent(context, placement, "reward", "ad_paid", unitId, AdValueConverter.getValueAsDouble(adValue), currencyCode);
                String adapter = callbackRewardedCallbackSource.owner.rewardedAd.getResponseInfo().getMediationAdapterClassName();
                AdsLogEventManager.logPaidAdImpression(context, adValue, unitId, adapter, "rewarded");
                return;
            }
            case 4: {
                context = (Context) this.target;
                String placement = this.placement;
                unitId = (String) this.extra;
                ad = (InterstitialAd) this.source;
                Log.d("SampleAdmob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                String currencyCode = adValue.getCurrencyCode();
                AdsLogEventManager.logUserAdsEvent(context, placement, "interstitial", "ad_paid", unitId, AdValueConverter.getValueAsDouble(adValue), currencyCode);
                String adapter = ad.getResponseInfo().getMediationAdapterClassName();
                AdsLogEventManager.logPaidAdImpression(context, adValue, unitId, adapter, "interstitial");
                return;
            }
        }
        // Every kind outside 0 to 4 falls through the switch to the app-open path.
        AdHolder holder = (AdHolder) this.target;
        String placement = this.placement;
        Activity host = (Activity) this.extra;
        AppOpenAd appOpenAdSource = (AppOpenAd) this.source;
        // Here the placement slot carries the fixed "open_app", and the stored placement string
        // fills the ad-unit slot. For app-open events this.placement must therefore hold the unit
        // id. The context comes from the holder's manager application.
        AdsLogEventManager.logUserAdsEvent(holder.manager.application, "open_app", "openAd", "ad_paid", placement, AdValueConverter.getValueAsDouble(adValue), adValue.getCurrencyCode());
        String adapter = appOpenAdSource.getResponseInfo().getMediationAdapterClassName();
        // The impression is logged against the host Activity, again with the stored placement
        // string as the unit id.
        AdsLogEventManager.logPaidAdImpression(host, adValue, placement, adapter, "app_open");
    }
}
