/*
 * Ad code reports each event through one instance of this class, and a caller overrides only what
 * it needs; AdManager2's settings-screen wrapper overrides onNextAction alone.
 */
package app.ads.callback

import adwrapper.AdEventWrapper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Base ad callback: every event is ignored until a subclass overrides it.
 */
open class AdCallback {
    open fun onAdFailedToLoad(error: LoadAdError?) {}

    /**
     * adError may be null: AdManager2.showRewardedAd passes null when the holder has no rewarded
     * ad, while RewardShowState passes an AdError built from the failure code.
     */
    open fun onAdFailedToShow(adError: AdError?) {}

    open fun onAdImpression() {}

    open fun onNextAction() {}

    open fun onRewardedAdLoaded(rewardedAd: RewardedAd?) {}

    open fun onAdLoaded() {}

    open fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {}

    open fun onInterstitialLoaded(interstitialAd: InterstitialAd?) {}

    open fun onAdStartLoading() {}

    open fun onAdClicked() {}

    open fun onAdShowed() {}

    open fun onAdClosed() {}

    open fun onAdTimeout() {}

    open fun onUserEarnedReward(rewardItem: AdEventWrapper) {}
}
