/*
 * Handles a rewarded ad load without notifying any caller callback; both outcomes are only logged
 * as "reward" analytics events. On success it stores the ad in the manager's rewardedAd and
 * registers an AdPaidEventListener2 of kind 2, which reads the adapter name back from that field.
 * On failure, unlike CallbackRewardedLoadCallback, it leaves the manager's rewardedAd as it was.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.analytics2.AdsLogEventManager;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdManager owner;
    public final String adUnitId;
    public final Context context;
    public final String placement;

    public RewardedLoadCallback(AdManager adManager, Context context, String placement, String adUnitId) {
        super();
        this.owner = adManager;
        this.context = context;
        this.placement = placement;
        this.adUnitId = adUnitId;
    }

    @Override public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Context context = this.context;
        String placement = this.placement;
        AdsLogEventManager.logUserAdsEvent(context, placement, "reward", "ad_load_fail", this.adUnitId, 0.0D, "");
        Log.e("SampleAdmob", "RewardedAd onAdFailedToLoad: " + adError.getMessage());
    }

    @Override public final void onAdLoaded(RewardedAd rewardedAd) {
        Context context = this.context;
        String placement = this.placement;
        AdsLogEventManager.logUserAdsEvent(context, placement, "reward", "ad_load_success", this.adUnitId, 0.0D, "");
        this.owner.rewardedAd = rewardedAd;
        context = this.context;
        placement = this.placement;
        // Kind 2 must go with this class, since AdPaidEventListener2 casts its target to
        // RewardedLoadCallback for that kind.
        rewardedAd.setOnPaidEventListener(new AdPaidEventListener2(this, context, placement, this.adUnitId, 2));
    }
}
