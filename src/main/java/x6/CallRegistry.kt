package x6

import android.telecom.Call
import com.android.call.color.app.activities.CallContactUpdater
import com.android.call.color.app.services.CallService

/**
 * The calls of the app's in-call service, in one place: the service adds and removes them,
 * CallManager picks the primary one, the call screen's buttons act on it and the open call
 * screens listen through their updaters.
 */
object CallRegistry {
    /** The primary call: the latest one added, then the one CallManager puts first. */
    var currentCall: Call? = null

    /** [currentCall] under the names CallManager and the call buttons use. */
    var primaryCall: Call?
        get() = currentCall
        set(value) { currentCall = value }
    var call: Call?
        get() = currentCall
        set(value) { currentCall = value }
    val calls = ArrayList<Call>()
    val listeners = ArrayList<CallContactUpdater>()

    /** The running in-call service while it holds calls; it sets mute and the audio route. */
    var service: CallService? = null

    /** [service] under the name CallManager and the call buttons use. */
    val inCallService: CallService?
        get() = service
}

/** The registry under the name CallManager and the call notification use. */
typealias CallState = CallRegistry
