package app.ads2

import app.ads.callback.AdCallback
import com.ads.control.ads.wrapper.StatusAd
import android.view.View
import com.android.call.color.app.activities.FeaturedThemeActivity
import com.android.call.color.app.activities.RoutingActivity
import com.android.call.color.app.fragments.call_theme.CallThemeHomeFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Ad callback shared by several screens. [kind] selects the behaviour, [target] is the object it acts on:
 * 0. RewardedAdHolder: rewarded ad loading callbacks
 * 1. FeaturedThemeActivity: hides the ad container when the ad fails
 * 2. RoutingActivity: interstitial routing callbacks
 * 3. CallThemeHomeFragment: hides the ad container when the ad fails
 * 4. Continuation: native ad loading for suspend functions
 */
@Suppress("UNCHECKED_CAST")
class AdLoadCallback(
    val target: Any,
    val kind: Int
) : AdCallback() {

    override fun onAdImpression() {
        when (kind) {
            // Only kind 2 records impressions. Other kinds ignore them.
            2 -> (target as RoutingActivity).isAdShown = true
        }
    }

    override fun onNextAction() {
        when (kind) {
            2 -> (target as RoutingActivity).navigateToNextScreen()
        }
    }

    /**
     * Plain loads need no handling for any kind.
     */
    override fun onAdLoaded() {}

    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        when (kind) {
            // A continuation resumes only once, so a load and a failure must not both reach the
            // same kind-4 callback.
            4 -> (target as Continuation<NativeAd?>).resume(unifiedNativeAd)
        }
    }

    /**
     * A kind with no branch here ignores the failure. A target whose type does not match its kind
     * throws ClassCastException on the cast.
     */
    override fun onAdFailedToLoad(error: LoadAdError?) {
        when (kind) {
            0 -> {
                val holder = target as RewardedAdHolder
                // The status is set before the listener is notified, so a listener that reads the
                // holder already sees AD_LOAD_FAIL.
                holder.status = StatusAd.AD_LOAD_FAIL
                holder.rewardedLoader?.onAdFailedToLoad(error)
            }
            1 -> (target as FeaturedThemeActivity).binding.adsContainer.visibility = View.GONE
            3 -> (target as CallThemeHomeFragment).binding.laskAdsContainer.visibility = View.GONE
            // A failed native ad resumes the waiting coroutine with no ad
            4 -> (target as Continuation<NativeAd?>).resume(null)
        }
    }

    override fun onAdFailedToShow(adError: AdError?) {
        when (kind) {
            1 -> (target as FeaturedThemeActivity).binding.adsContainer.visibility = View.GONE
            3 -> (target as CallThemeHomeFragment).binding.laskAdsContainer.visibility = View.GONE
        }
    }

    override fun onRewardedAdLoaded(rewardedAd: RewardedAd?) {
        when (kind) {
            0 -> {
                val holder = target as RewardedAdHolder
                // The ad and AD_LOADED status are stored before forwarding, so the forwarded
                // listener can read them from the holder.
                holder.rewardedAd = rewardedAd
                holder.status = StatusAd.AD_LOADED
                holder.rewardedLoader?.onRewardedAdLoaded(rewardedAd)
            }
        }
    }
}
