// Stand-in for Google Mobile Ads (play-services-ads) RewardedAd.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
    public abstract String getAdUnitId();
}
