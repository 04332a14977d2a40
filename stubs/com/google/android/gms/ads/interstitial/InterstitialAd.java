// Stand-in for Google Mobile Ads (play-services-ads) InterstitialAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {
    public abstract String getAdUnitId();

    public abstract void show(Activity activity);

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Never fills: the failure callback runs on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Unlike the real SDK, which requests an ad and can call onAdLoaded, this stub never calls
        // onAdLoaded and ignores the request.
        LoadAdError.postFailure("interstitial", adUnitId, () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
