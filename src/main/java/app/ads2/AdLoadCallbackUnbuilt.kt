package app.ads2

import android.view.View
import app.ads.callback.AdCallback
import com.android.call.color.app.activities.FeaturedThemeActivity
import com.android.call.color.app.activities.RoutingActivity
import com.android.call.color.app.fragments.call_theme.CallThemeHomeFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * Branches of AdLoadCallback moved out verbatim: they use FeaturedThemeActivity and
 * CallThemeHomeFragment, which are not in the build yet.
 */
class AdLoadCallbackUnbuilt(val target: Any, val kind: Int) {
    /**
     * A kind with no branch here ignores the failure. A target whose type does not match its kind
     * throws ClassCastException on the cast.
     */
    override fun onAdFailedToLoad(error: LoadAdError?) {
        when (kind) {
            1 -> (target as FeaturedThemeActivity).binding.adsContainer.visibility = View.GONE
            3 -> (target as CallThemeHomeFragment).binding.laskAdsContainer.visibility = View.GONE
        }
    }

    override fun onAdFailedToShow(adError: AdError?) {
        when (kind) {
            1 -> (target as FeaturedThemeActivity).binding.adsContainer.visibility = View.GONE
            3 -> (target as CallThemeHomeFragment).binding.laskAdsContainer.visibility = View.GONE
        }
    }
}
