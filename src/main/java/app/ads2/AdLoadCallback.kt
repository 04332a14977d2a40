package app.ads2

import app.ads.callback.AdCallback
import com.android.call.color.app.activities.RoutingActivity
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Ad callback shared by several screens. [kind] selects the behaviour, [target] is the object it acts on:
 * 0. RewardedAdHolder: rewarded ad loading callbacks
 * 1. FeaturedThemeActivity: hides the ad container when the ad fails
 * 2. RoutingActivity: interstitial routing callbacks
 * 3. CallThemeHomeFragment: hides the ad container when the ad fails
 * 4. Continuation: native ad loading for suspend functions
 * The failure and reward members (kinds 0, 1, 3, 4 failures) are in AdLoadCallbackUnbuilt.kt until
 * RewardedAdHolder, FeaturedThemeActivity and CallThemeHomeFragment compile.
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
}
