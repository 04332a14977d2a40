// Stand-in for Google Mobile Ads (play-services-ads) RewardItem: the reward's type and amount.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
