// The branches of CallButtonListener whose code cannot be built yet (see build/excluded.txt and the README).
package com.android.call.color.app.activities

import android.content.Intent
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.android.call.color.app.helpers.CallManager
import com.android.call.color.app.models.AudioRoute
import com.callerscreen.colorphone.themes.callflash.R
import layouts.children
import x6.CallRegistry
import app.util2.ActivityUtils
import app.ads.view.isVisible
import app.ads.view.setInvisible
import app.ads.view.setVisible
import app.ads.view.setVisibleOrGone

// One listener type serves every call-screen button; action selects the button's behaviour.
class CallButtonListenerUnbuilt(val activity: CallActivity, val action: Int) : View.OnClickListener {

    /**
     * Digits map to codes 3–10 and 12–15. Codes 0 and 2 both end the call, and any unknown code
     * opens DialpadActivity.
     */
    override fun onClick(view: View) {
        when (action) {
            1 -> activity.startActivity(Intent(activity, ConferenceActivity::class.java))
            else -> {
                val intent = Intent(activity.applicationContext, DialpadActivity::class.java)
                // NO_HISTORY keeps the dialpad out of the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                activity.startActivity(intent)
            }
        }
    }
}
