/*
 * Timed steps on a CallActivity picked by runnableId: 0 shows the final duration with the
 * call-ended label, 1 hides the dialpad, and any other id finishes and removes the task.
 */
package app.ui

import android.os.Handler
import app.ads.view.setGone
import app.util2.AppHelpers
import com.android.call.color.app.activities.CallActivity
import com.callerscreen.colorphone.themes.callflash.R

class CallScreenRunnable(val activity: CallActivity, val runnableId:Int): Runnable{
    override fun run() {
        when(runnableId) {
            0 -> {
                activity.binding.callStatusLabel.text = "${AppHelpers.formatDuration(activity.callDuration)} (${activity.getString(R.string.call_ended)})"

                // Id 0 chains to id 2, so the ended label stays three seconds before the screen
                // closes.
                Handler().postDelayed(CallScreenRunnable(activity, 2), 3_000)
            }
            1 -> {
                activity.binding.dialpadWrapper.setGone()
            }
            else -> {
                activity.finishAndRemoveTask()
            }
        }
    }
}
