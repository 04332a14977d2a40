/*
 * Runs one of three jobs picked by type: ending an ad fetch on timeout, or refreshing a real or
 * dummy call's duration label each second by reposting itself.
 */
package app.tasks

import android.telecom.Call
import android.util.Log
import app.resume.AppOpenManager
import app.util2.AppHelpers
import com.android.call.color.app.activities.CallActivity
import com.android.call.color.app.activities.fake_call.DummyCallActivity
import calls.CallManager

/**
 * Target is cast to the class its type expects; a mismatch throws ClassCastException, and an
 * unknown type does nothing.
 */
class DispatchRunnable(
    val target: Any,
    val type: Int,
) : Runnable
{
    // run this class based on type
    override fun run() {
        // The other types are in DispatchRunnableUnbuilt until what they use is in the build.
        when (type) {
            13 -> {
                Log.e("AppOpenManager", "timeout load ad ")
                (target as AppOpenManager).isFetching = true
                (target as AppOpenManager).callbackEnabled = false
                ((target) as AppOpenManager).fullScreenCallback?.onAdDismissedFullScreenContent()
            }

            15 -> {
                val activity = target as CallActivity
                val call: Call? = CallManager.call
                var duration = 0
                if (call != null) {
                    val connectTimeMillis = call.details.connectTimeMillis
                    // Zero means not yet connected, leaving duration 0; connected 65,400 ms ago
                    // gives 65 seconds.
                    if (connectTimeMillis != 0L) {
                        duration = ((System.currentTimeMillis() - connectTimeMillis) / 1000).toInt()
                    }
                }
                activity.callDuration = duration
                if (!activity.isCallEnded) {
                    activity.binding.callStatusLabel.setText(AppHelpers.formatDuration(activity.callDuration))
                    // Reposting this runnable forms the loop, which stops once the call ends.
                    activity.callTimerHandler.postDelayed(this, 1000L)
                }
            }

            16 -> {
                val activity = target as DummyCallActivity
                if (activity.isCallOngoing) {
                    activity.binding.duration.setText(AppHelpers.formatDuration(activity.duration))
                    activity.handler.postDelayed(this, 1000L)
                    // Counts ticks, not clock time, and increments after display, so the first
                    // label shows the starting value.
                    activity.duration++
                }
            }
        }
    }
}
