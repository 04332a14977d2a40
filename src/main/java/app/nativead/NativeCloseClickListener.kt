/*
 * Close-button handler for a shown full-screen native ad. It acts only while the controller is
 * showing: it destroys the ad, optionally reloads, removes the view and resets state, then runs
 * onAdsClose.
 */
package app.nativead

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd

internal class NativeCloseClickListener(
    private val controller: NativeFullScreenAd,
    private val nativeAd: NativeAd,
    private val clearAdUnit: Boolean,
    private val appContainer: ViewGroup,
    private val hideContainer: Boolean,
    private val onAdsClose: Runnable
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (controller.showing) {
            nativeAd.destroy()
            // Clears the field only if it still holds this ad, so a newer ad is kept.
            if (controller.nativeAd == nativeAd) {
                controller.nativeAd = null
            }
            if (!TextUtils.isEmpty(controller.adUnitId) && clearAdUnit) {
                controller.loadAd(controller.adUnitId!!, Runnable {})
            }
            appContainer.removeView(controller.adView)
            if (!hideContainer) {
                appContainer.visibility = View.GONE
            }
            controller.adView = null
            // Resetting this flag turns later clicks into no-ops.
            controller.showing = false
            onAdsClose.run()
        }
        Log.d("NativeFullScreenAd", "show: click closed")
    }
}
