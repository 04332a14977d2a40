// Stand-in for Google Mobile Ads (play-services-ads) RewardedAd: load never fills and ends in onAdFailedToLoad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class RewardedAd {
    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // Always reports no fill and ignores the request; the real SDK requests an ad and can call
        // onAdLoaded.
        LoadAdError.postFailure("rewarded", adUnitId, () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
