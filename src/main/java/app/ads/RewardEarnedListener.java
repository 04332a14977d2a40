/*
 * Passes an earned reward to the AdCallback cast from the holder's a field, wrapping the
 * RewardItem in an AdEventWrapper.
 */
package app.ads;

import android.util.Log;


import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads.callback.AdCallback;
import adwrapper.AdEventWrapper;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final RewardShowState rewardHolder;

    public RewardEarnedListener(RewardShowState holder) {
        rewardHolder = holder;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // With a null holder the reward is ignored and nothing is logged.
        if (rewardHolder != null) {
            Log.d("CustomAds", "onUserEarnedReward: ");
            ((AdCallback) rewardHolder.a).onUserEarnedReward(new AdEventWrapper(rewardItem, 10));
        }
    }
}
