// Stand-in for Google Mobile Ads (play-services-ads) InterstitialAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract String getAdUnitId();

    public abstract void show(Activity activity);
}
