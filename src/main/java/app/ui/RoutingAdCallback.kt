/*
 * Full-screen ad callback for the routing screen. Whether the ad is dismissed or fails to show,
 * navigateToNextScreen runs, so both outcomes lead on.
 */
package app.ui

import com.android.call.color.app.activities.RoutingActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RoutingAdCallback(val activity: RoutingActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        activity.navigateToNextScreen()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        activity.navigateToNextScreen()
    }
}
