package a7

import android.telecom.Call
import com.android.call.color.app.services.CallService

/** The service's side of a call's state changes: the ringing vibration stops, the notification follows. */
class CallStateCallback(private val service: CallService) : Call.Callback() {
    override fun onStateChanged(call: Call, state: Int) {
        if (state != Call.STATE_RINGING) {
            service.vibrator?.cancel()
        }
        service.callNotificationManager.setupNotification()
    }
}
