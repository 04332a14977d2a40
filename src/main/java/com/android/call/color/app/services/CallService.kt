/*
 * Responds to telecom call events. Each added call is recorded in the shared CallRegistry and gets
 * the event and state callbacks. A ringing call may also start a looping vibration, and every
 * added call leads to the call notification and CallActivity being shown. Audio route changes are
 * forwarded to each registered listener's activity. Removing a call unregisters its state callback
 * and drops it from the registry; once the call state is idle, the registry's service reference is
 * cleared and the notification cancelled, otherwise the notification is rebuilt.
 */
package com.android.call.color.app.services

import app.platform.CallTypeUtils
import a7.CallServiceBase
import a7.CallStateCallback
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.telecom.Call
import android.telecom.CallAudioState
import com.android.call.color.app.activities.CallActivity
import com.android.call.color.app.helpers.CallManager
import com.android.call.color.app.helpers.CallNotificationManager
import com.android.call.color.app.models.AudioRoute
import com.android.call.color.commons.data.repositories.ThemeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.DeviceUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util2.getAppPreferences
import x6.CallEventCallback
import x6.CallRegistry
import x6.IdleCallState

class CallService : CallServiceBase() {

    /**
     * Must be assigned before a ringing call arrives, because onCallAdded reads it then; reading
     * it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var themeRepository: ThemeRepository
    val callNotificationManager by lazy { CallNotificationManager(this) }
    var vibrator: Vibrator? = null
    /**
     * A single shared instance, so the same object registered on each call in onCallAdded can be
     * unregistered from that call in onCallRemoved.
     */
    val callCallback = CallStateCallback(this)

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        // The newest call becomes the current one even while other calls are still held in the
        // list, and every listener is asked to refresh contact info for it.
        CallRegistry.currentCall = call
        CallRegistry.calls.add(call)
        CallRegistry.listeners.forEach {
            it.updateContactInfo(call)
        }
        val callEventCallback = CallEventCallback()
        call.registerCallback(callEventCallback)
        // The registry keeps pointing at this service until the call state turns idle in
        // onCallRemoved.
        CallRegistry.service = this
        call.registerCallback(callCallback)

        if (CallTypeUtils.getCallType(call) == Call.STATE_RINGING) {
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (getAppPreferences(this).prefs.getBoolean("incoming_call_vibration", true)) {
                // One cycle waits 0 ms, vibrates for 1000 ms at full amplitude 255, then stays
                // still for 500 ms at amplitude 0, which gives a 1.5 s repeating cycle.
                val pattern = longArrayOf(0, 1000, 500)
                val amplitudes = intArrayOf(0, 255, 0)
                // Repeats from the first step until cancelled
                val vibrationEffect = VibrationEffect.createWaveform(
                    pattern,
                    amplitudes,
                    0
                )
                vibrator?.vibrate(vibrationEffect)
            }

            CoroutineScope(Dispatchers.Main).launch {
                val theme = themeRepository.getActiveTheme()
            }
        }

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isDeviceLocked = keyguardManager.isDeviceLocked
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenOn = powerManager.isInteractive
        // The first branch needs all of these: the screen is on, the call is not outgoing (on Q
        // and later) or its type is not in allowedCallTypes (before Q), the device is unlocked,
        // and "always_show_fullscreen" is off. Both branches start CallActivity.
        if (isScreenOn
            && (if (DeviceUtils.isQOrLater()) call.details.callDirection != Call.Details.DIRECTION_OUTGOING else !CallTypeUtils.allowedCallTypes
                .contains(
                    CallTypeUtils.getCallType(call)
                ))
            && !isDeviceLocked && !getAppPreferences(this).prefs.getBoolean(
                "always_show_fullscreen",
                false
            )
        ) {
            callNotificationManager.setupNotification(true)
            startActivity(CallActivity.createCallIntent(this))
        } else {
            // If setupNotification(true) throws, the call falls back to the variant without an
            // argument, so a notification is still attempted before the activity starts.
            try {
                callNotificationManager.setupNotification(true)
            } catch (e: Exception) {
                callNotificationManager.setupNotification()
            }
            startActivity(CallActivity.createCallIntent(this))
        }
    }

    override fun onCallAudioStateChanged(audioState: CallAudioState?) {
        super.onCallAudioStateChanged(audioState)
        // A null audio state or a route code that AudioRoute.findByCode does not map leaves the
        // listeners untouched.
        val audioRoute = audioState?.route?.let { AudioRoute.findByCode(it) }
        if (audioRoute != null) {
            CallRegistry.listeners.forEach { updater ->
                updater.activity.updateAudioRoute(audioRoute)
            }
        }
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply {
            action = "action.recent.call"
        })
        call.unregisterCallback(callCallback)
        // This is checked before the call leaves the list, so it still reflects whether the
        // removed call was the current one.
        val wasPrimaryCall = call == CallRegistry.currentCall
        CallRegistry.calls.remove(call)
        // The state is refreshed only after the removal, so the idle check below reads it with
        // this call already gone.
        CallManager.updateState()
        // Once idle, the service reference is cleared and the call notification removed. Otherwise
        // the notification is rebuilt for the remaining calls, and CallActivity is reopened only
        // if the removed call was the current one.
        if (CallManager.getCallState() == IdleCallState) {
            CallRegistry.service = null
            callNotificationManager.notificationManager.cancel(callNotificationManager.CALL_NOTIFICATION_ID)
        } else {
            callNotificationManager.setupNotification()

            if (wasPrimaryCall) {
                startActivity(CallActivity.createCallIntent(this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the ongoing call notification if the service is torn down while it is still
        // showing.
        callNotificationManager.notificationManager.cancel(callNotificationManager.CALL_NOTIFICATION_ID)
    }

    companion object
}
