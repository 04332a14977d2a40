/*
 * Forwards the result of a rewarded ad load to an optional AdCallback and keeps AdManager's
 * rewardedAd in step with it. On success it stores the ad in the manager and registers an
 * AdPaidEventListener2 of kind 3, which later reads the ad back from that field for the adapter
 * name. On failure it clears the field. Both outcomes are logged as "reward" analytics events.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.analytics2.AdsLogEventManager;
import app.ads.callback.AdCallback;

public final class CallbackRewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdCallback listener;
    public final AdManager owner;
    public final String adUnitId;
    public final Context context;
    public final String placement;

    public CallbackRewardedLoadCallback(Context context, AdManager adManager, AdCallback listener, String placement, String adUnitId) {
        super();
        this.owner = adManager;
        this.listener = listener;
        this.context = context;
        this.placement = placement;
        this.adUnitId = adUnitId;
    }

    @Override public final void onAdFailedToLoad(LoadAdError adError) {
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            // The callback runs before the manager's field is cleared, so code inside it still
            // sees the previous rewardedAd on the manager.
            adCallback.onAdFailedToLoad(adError);
        }

        Context context = this.context;
        String placement = this.placement;
        AdsLogEventManager.logUserAdsEvent(context, placement, "reward", "ad_load_fail", this.adUnitId, 0.0D, "");
        this.owner.rewardedAd = null;
        Log.e("SampleAdmob", "RewardedAd onAdFailedToLoad: " + adError.getMessage());
    }

    @Override public final void onAdLoaded(RewardedAd rewardedAd) {
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            // Here too the callback runs before owner.rewardedAd is assigned, so reading that
            // field from inside the callback gives the older value.
            adCallback.onRewardedAdLoaded(rewardedAd);
        }

        Context context = this.context;
        String placement = this.placement;
        AdsLogEventManager.logUserAdsEvent(context, placement, "reward", "ad_load_success", this.adUnitId, 0.0D, "");
        AdManager adManager = this.owner;
        adManager.rewardedAd = rewardedAd;
        context = this.context;
        placement = this.placement;
        // Kind 3 must go with this class, because AdPaidEventListener2 casts its target to
        // CallbackRewardedLoadCallback for that kind.
        rewardedAd.setOnPaidEventListener(new AdPaidEventListener2(this, context, placement, this.adUnitId, 3));
    }
}
