package app.ui

import android.telecom.Call
import android.view.View
import app.platform.CallPlatform
import x6.CallRegistry

class CallActionClickListener(val actionId:Int) : View.OnClickListener {

    override fun onClick(p0: View?) {

        when (actionId) {
            0 -> {
                // resumes the first held call when more than one call exists
                val calls = CallRegistry.calls
                if (calls.size > 1) {
                    val heldCall = calls.firstOrNull {
                        CallPlatform.stateOf(it as Call) == Call.STATE_HOLDING
                    } as Call?
                    heldCall?.unhold()
                }
            }
            1 -> {
                // Both !! throw when there is no current call or its conferenceable list is null.
                val conferenceableCalls = CallRegistry.currentCall!!.conferenceableCalls!!
                // Prefers joining the first conferenceable call. It only falls back to merging
                // when the call has capability 4.
                if (conferenceableCalls.isNotEmpty()) {
                    CallRegistry.currentCall!!.conference(conferenceableCalls.first())
                } else if (CallPlatform.hasCapability(CallRegistry.currentCall!!, 4)) {
                    CallRegistry.currentCall!!.mergeConference()
                }
            }
        }
    }
}
