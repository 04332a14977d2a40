/*
 * Click handler for two in-call actions picked by actionId, both working on CallManager state. Id
 * 0 resumes a held call, id 1 joins the current call into a conference, and other ids do nothing.
 */
package app.ui

import android.telecom.Call
import android.view.View
import callutils.CallExtensions
import calls.CallManager

class CallActionClickListener(val actionId:Int) : View.OnClickListener {

    override fun onClick(p0: View?) {

        when (actionId) {
            0 -> {
                // resumes the first held call when more than one call exists
                val calls = CallManager.calls
                if (calls.size > 1) {
                    val heldCall = calls.firstOrNull {
                        CallExtensions.getStateCompat(it as Call) == Call.STATE_HOLDING
                    } as Call?
                    heldCall?.unhold()
                }
            }
            1 -> {
                // Conferencing with the first conferenceable call comes first. Merging is the
                // fallback when there are none and hasCapability passes with 4. Each !! throws
                // when there is no current call.
                val conferenceableCalls = CallManager.call!!.conferenceableCalls!!
                if (conferenceableCalls.isNotEmpty()) {
                    CallManager.call!!.conference(conferenceableCalls.first())
                } else if (CallExtensions.hasCapability(CallManager.call!!, 4)) {
                    CallManager.call!!.mergeConference()
                }
            }
        }
    }
}
