package app.ads2

import android.view.View
import app.ads.callback.AdCallback
import com.ads.control.ads.wrapper.StatusAd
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
 * Members of AdLoadCallback moved out verbatim: they use RewardedAdHolder, StatusAd,
 * FeaturedThemeActivity and CallThemeHomeFragment, which are not in the build yet.
 */
@Suppress("UNCHECKED_CAST")
class AdLoadCallbackUnbuilt(val target: Any, val kind: Int) {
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

    override fun onRewardAdLoaded(rewardedAd: RewardedAd?) {
        when (kind) {
            0 -> {
                val holder = target as RewardedAdHolder
                // The ad and AD_LOADED status are stored before forwarding, so the forwarded
                // listener can read them from the holder.
                holder.rewardedAd = rewardedAd
                holder.status = StatusAd.AD_LOADED
                holder.rewardedLoader?.onRewardAdLoaded(rewardedAd)
            }
        }
    }
}
