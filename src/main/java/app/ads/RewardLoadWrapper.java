/*
 * Records a finished rewarded load in a RewardedAdHolder, storing the ad and marking it AD_LOADED,
 * and forwards load events to an AdLoadCallback.
 */
package app.ads;

import com.ads.control.ads.wrapper.StatusAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads2.AdLoadCallback;
import app.ads2.RewardedAdHolder;
import app.ads.callback.AdCallback;

public final class RewardLoadWrapper extends AdCallback {
    public final RewardedAdHolder holder;
    public final AdCallback callback;

    public RewardLoadWrapper(RewardedAdHolder holder, AdLoadCallback adLoadCallback) {
        super();
        this.holder = holder;
        this.callback = adLoadCallback;
    }

    @Override
    public final void onRewardedAdLoaded(RewardedAd ad) {
        holder.rewardedAd = ad;
        // The holder is updated before the callback runs, so the callback already sees the ad and
        // the AD_LOADED status.
        holder.status = StatusAd.AD_LOADED;
        callback.onRewardedAdLoaded(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Failure and start events allow a null callback, and a failure leaves the holder's status
        // unchanged.
        if (callback != null) {
            callback.onAdFailedToLoad(error);
        }
    }

    @Override
    public final void onAdStartLoading() {
        if (callback != null) {
            callback.onAdStartLoading();
        }
    }
}
