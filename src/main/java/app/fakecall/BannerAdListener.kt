/*
 * Hides the banner ad container of a DummyCallActivity when an ad fails to load; every other
 * AdCallback event is inherited unchanged.
 */
package app.fakecall

import android.view.View
import ads.AdCallback
import com.android.call.color.app.activities.fake_call.DummyCallActivity
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val activity: DummyCallActivity, val mode: Int) :
    AdCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError?) {
        // Mode 0 and every other mode both set GONE, so the container takes no layout space.
        when(mode){
            0->{
                activity.binding.adContainer.visibility = View.GONE
            }
            else -> {
                activity.binding.adContainer.visibility = View.GONE
            }
        }
    }
}
