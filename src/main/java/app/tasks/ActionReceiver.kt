/*
 * Routes a received broadcast to a target chosen by kind: a plain callback, a charging, battery or
 * storage state tracker, a failure call, closing or relaunching custom tab activities, or a screen
 * on/off monitor. Trackers log each action, then map the actions they recognise to a true or false
 * state; other actions change nothing. The target is cast according to kind, so the kind given at
 * construction must match the target's type.
 */
package app.tasks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.v_2
import app.constraints.BatteryChargingTracker
import app.constraints.BatteryNotLowTracker
import app.constraints.BroadcastStateTracker
import app.constraints.StorageNotLowTracker
import app.display.DisplayStateMonitor
import app.screen.ScreenStateMonitor
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity

/**
 * target must have the type its kind expects; a mismatch throws ClassCastException at the first
 * cast in onReceive.
 */
class ActionReceiver(val target: Any, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                (target as ReceiverCallback).onReceived()
            }
            1 -> {
                val helper = target as BroadcastStateTracker
                // The tracker's own kind selects the action set: 0 for charging, 1 for battery
                // level, and any other value for storage.
                when (helper.kind) {
                    0 -> {
                        // A broadcast without an action is dropped before anything is logged.
                        if (intent.action == null) {
                            return
                        }
                        v_2.d().a(BatteryChargingTracker.TAG, "Received " + intent.action)
                        // The power connect and disconnect actions and the charging and
                        // discharging actions map to the same two states.
                        when (intent.action) {
                            "android.intent.action.ACTION_POWER_CONNECTED" -> helper.setState(true)
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> helper.setState(false)
                            "android.os.action.CHARGING" -> helper.setState(true)
                            "android.os.action.DISCHARGING" -> helper.setState(false)
                        }
                    }
                    1 -> {
                        if (intent.action == null) {
                            return
                        }
                        v_2.d().a(BatteryNotLowTracker.TAG, "Received " + intent.action)
                        when (intent.action) {
                            "android.intent.action.BATTERY_OKAY" -> helper.setState(true)
                            "android.intent.action.BATTERY_LOW" -> helper.setState(false)
                        }
                    }
                    else -> {
                        if (intent.action == null) {
                            return
                        }
                        v_2.d().a(StorageNotLowTracker.TAG, "Received " + intent.action)
                        // The tracker reports storage not low, so DEVICE_STORAGE_LOW sets false
                        // and DEVICE_STORAGE_OK sets true.
                        when (intent.action) {
                            "android.intent.action.DEVICE_STORAGE_LOW" -> helper.setState(false)
                            "android.intent.action.DEVICE_STORAGE_OK" -> helper.setState(true)
                        }
                    }
                }
            }
            2 -> {
                AndroidAPIClient.fail(target)
            }
            3 -> {
                (target as CustomTabActivity).finish()
            }
            4 -> {
                val keepAliveActivity = target as CustomTabMainActivity
                // Relaunches the main custom tab activity, copying the string extra from the
                // broadcast into the new intent.
                val mainActivityIntent = Intent(keepAliveActivity, CustomTabMainActivity::class.java)
                mainActivityIntent.action = CustomTabMainActivity.k
                mainActivityIntent.putExtra(
                    CustomTabMainActivity.i,
                    intent.getStringExtra(CustomTabMainActivity.i)
                )
                // CLEAR_TOP together with SINGLE_TOP finishes any activities above an existing
                // instance in the task and delivers the intent to that instance through
                // onNewIntent, instead of stacking a new one.
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                keepAliveActivity.startActivity(mainActivityIntent)
            }
            5 -> {
                // The monitor is notified before screenOff is updated, so during the callback
                // screenOff still holds the previous state. Actions other than screen on and
                // screen off are ignored.
                if (intent.action!!.equals(Intent.ACTION_SCREEN_OFF)) {
                    (target as ScreenStateMonitor).onScreenStateChanged(true, (target as ScreenStateMonitor).enabled)
                    (target as ScreenStateMonitor).screenOff = true
                } else if (intent.action!!.equals(Intent.ACTION_SCREEN_ON)) {
                    (target as ScreenStateMonitor).onScreenStateChanged(false, (target as ScreenStateMonitor).enabled)
                    (target as ScreenStateMonitor).screenOff = false
                }
            }
            else -> {
                // Same handling as kind 5, but for a DisplayStateMonitor target.
                if (intent.action!!.equals(Intent.ACTION_SCREEN_OFF)) {
                    (target as DisplayStateMonitor).onScreenStateChanged(true, (target as DisplayStateMonitor).enabled)
                    (target as DisplayStateMonitor).screenOff = true
                } else if (intent.action!!.equals(Intent.ACTION_SCREEN_ON)) {
                    (target as DisplayStateMonitor).onScreenStateChanged(false, (target as DisplayStateMonitor).enabled)
                    (target as DisplayStateMonitor).screenOff = false
                }
            }
        }
    }

}
