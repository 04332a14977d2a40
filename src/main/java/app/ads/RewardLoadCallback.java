/*
 * Handles the outcome of a rewarded load started for AdManager2. Either way it first frees the
 * holder's loader slot. Unless the shared cancelled flag is set, it closes the loading dialog,
 * stops the AdManager2 timeout handler, and then reports failure or hands off to showRewardedAd.
 */
package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads2.RewardedAdHolder;
import app.ads.callback.AdCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardLoadCallback extends AdCallback {
    public final AdManager2 manager;
    public final RewardedAdHolder holder;
    /**
     * Once this flag is set, load results are dropped without any callback.
     */
    public final AtomicBoolean cancelled;
    public final AdCallback callback;
    public final Activity activity;
    public final Boolean inlineFlag;
    public final String screenName;
    public final String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public RewardLoadCallback(AdManager2 manager, RewardedAdHolder holder, AtomicBoolean cancelled, AdCallback callback, FragmentActivity activity, String screenName, Boolean inlineFlag) {
        super();
        this.manager = manager;
        this.holder = holder;
        this.cancelled = cancelled;
        this.callback = callback;
        this.activity = activity;
        this.screenName = screenName;
        this.inlineFlag = inlineFlag;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The loader slot is freed before the cancel check, so even a cancelled request releases
        // it.
        holder.rewardedLoader = null;
        if (cancelled.get()) return;
        // A load failure is passed on as onAdFailedToShow with a null error, so callers never see
        // the LoadAdError.
        callback.onAdFailedToShow(null);
        AdManager2 adManager2 = this.manager;
        adManager2.adManager.dismissDialog(activity);
        // Passing null removes every pending post and message on the timeout handler, not only
        // this request's.
        adManager2.timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onRewardedAdLoaded(RewardedAd ad) {
        holder.rewardedLoader = null;
        if (cancelled.get()) return;
        AdManager2 adManager2 = this.manager;
        adManager2.adManager.dismissDialog(activity);
        adManager2.timeoutHandler.removeCallbacksAndMessages(null);

        // showRewardedAd gets the fixed adUnitId field together with the holder, inline flag and
        // screen name.
        this.manager.showRewardedAd(
            activity, callback, holder, inlineFlag, adUnitId, screenName
        );
    }
}
