package x6

import android.telecom.Call
import com.android.call.color.app.helpers.CallManager

/** On each state change of a call, CallManager picks the primary call again and the screens follow. */
class CallEventCallback : Call.Callback() {
    override fun onStateChanged(call: Call, state: Int) {
        CallManager.updateState()
    }
}
