// Stand-in for the phone's telecom service (the host side of an InCallService), which Robolectric
// lacks: it screens each incoming call with the app's CallScreeningService, hands the calls (and
// those the app places) to the app's InCallService through the service's binder, and carries out
// what the app asks (answer, reject, end, hold, mute, audio route, DTMF, conference), reporting each
// change back as the phone does; each call that ends goes into the phone's call log.
package phone

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.CallLog.Calls
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.CallScreeningService
import android.telecom.DisconnectCause
import android.telecom.ParcelableCall
import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import com.android.internal.telecom.ICallScreeningAdapter
import com.android.internal.telecom.ICallScreeningService
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import java.lang.reflect.Proxy

class PhoneTelecom(inCallBinder: IBinder, private val screeningBinder: IBinder? = null, private val context: Context? = null) {
    private class PhoneCall(val id: String, val number: String, var state: Int, val outgoing: Boolean = false) {
        val created = System.currentTimeMillis()
        var connectTime = 0L
        var cause = DisconnectCause.UNKNOWN
        /** The conference the call is part of; a conference's own calls. */
        var parent: PhoneCall? = null
        val children = ArrayList<PhoneCall>()
    }

    private companion object {
        val STATES = mapOf(Call.STATE_RINGING to "ringing", Call.STATE_DIALING to "dialing", Call.STATE_ACTIVE to "active", Call.STATE_HOLDING to "on hold")
    }

    private val inCall = IInCallService.Stub.asInterface(inCallBinder)
    private val calls = LinkedHashMap<String, PhoneCall>()
    private var nextId = 1

    /** The call's sound as the phone routes it. */
    var audioState = CallAudioState(false, CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER)
        private set

    /** The DTMF tones the app sent, in order. */
    val tones = StringBuilder()

    /** The numbers whose calls the screening service disallowed. */
    val rejected = ArrayList<String>()

    /** The phone's side of the app's requests; every call names its telecom call id first. */
    private val adapter = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { proxy, method, args ->
        val call = (args?.firstOrNull() as? String)?.let { calls[it] }
        when (method.name) {
            "answerCall" -> call?.let { activate(it) }
            "conference" -> call?.let { c -> calls[args[1] as String]?.let { merge(c, it) } }
            "splitFromConference" -> call?.let { leave(it); activate(it) }
            "rejectCall", "rejectCallWithReason" -> call?.let { end(it, DisconnectCause.REJECTED) }
            "disconnectCall" -> call?.let { end(it, DisconnectCause.LOCAL) }
            "holdCall" -> call?.let { update(it, Call.STATE_HOLDING) }
            "unholdCall" -> call?.let { update(it, Call.STATE_ACTIVE) }
            "mute" -> setAudio(args[0] as Boolean, audioState.route)
            "setAudioRoute" -> setAudio(audioState.isMuted, args[0] as Int)
            "playDtmfTone" -> tones.append(args[1] as Char)
            "equals" -> return@newProxyInstance proxy === args[0]
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            "toString" -> return@newProxyInstance "PhoneTelecom adapter"
        }
        null
    } as IInCallAdapter

    init {
        inCall.setInCallAdapter(adapter)
        inCall.onCallAudioStateChanged(audioState)
    }

    /** A call comes in from [number]; it rings in the app unless the screening service disallows it. */
    fun incomingCall(number: String) {
        val call = PhoneCall("call${nextId++}", number, Call.STATE_RINGING)
        val screening = screeningBinder?.let { ICallScreeningService.Stub.asInterface(it) }
        if (screening == null) {
            ring(call)
            return
        }
        screening.screenCall(object : ICallScreeningAdapter.Stub() {
            override fun onScreeningResponse(callId: String, component: ComponentName, response: CallScreeningService.ParcelableCallResponse) {
                if (response.shouldDisallowCall()) rejected.add(number) else ring(call)
            }
        }, parcel(call))
    }

    /** The app placed a call to [number] through telecom: it dials, and the other side answers. */
    fun outgoingCall(number: String) {
        val call = PhoneCall("call${nextId++}", number, Call.STATE_DIALING, outgoing = true)
        ring(call)
        activate(call)
    }

    /** The phone's calls with their states, e.g. "5551234 ACTIVE". */
    fun describe(): String = calls.values.joinToString { "${it.number.ifEmpty { "conference" }} ${STATES[it.state] ?: it.state}" }

    private fun ring(call: PhoneCall) {
        calls[call.id] = call
        inCall.addCall(parcel(call))
    }

    /** [call] goes on (answered, or split from its conference); the one in progress is held, as phones do. */
    private fun activate(call: PhoneCall) {
        calls.values.filter { it !== call && it.parent == null && it.state == Call.STATE_ACTIVE }.forEach { update(it, Call.STATE_HOLDING) }
        update(call, Call.STATE_ACTIVE)
    }

    /** Joins [a] and [b] in a conference: theirs, or a new one the phone adds as a call of its own. */
    private fun merge(a: PhoneCall, b: PhoneCall) {
        val conference = a.parent ?: b.parent ?: PhoneCall("call${nextId++}", "", Call.STATE_ACTIVE).also {
            it.connectTime = System.currentTimeMillis()
            calls[it.id] = it
            inCall.addCall(parcel(it))
        }
        for (c in listOf(a, b)) if (c.parent == null && c !== conference) {
            c.parent = conference
            c.state = Call.STATE_ACTIVE
            conference.children.add(c)
        }
        refresh()
    }

    /** [call] leaves its conference; a conference left with one call ends. */
    private fun leave(call: PhoneCall) {
        val conference = call.parent ?: return
        conference.children.remove(call)
        call.parent = null
        if (conference.children.size < 2) {
            conference.children.onEach { it.parent = null }.clear()
            end(conference, DisconnectCause.OTHER)
        }
        refresh()
    }

    private fun refresh() = calls.values.toList().forEach { inCall.updateCall(parcel(it)) }

    private fun end(call: PhoneCall, cause: Int) {
        // Ending a conference ends its calls; a call that ends leaves its conference.
        call.children.toList().onEach { it.parent = null }.forEach { end(it, cause) }
        call.children.clear()
        leave(call)
        call.cause = cause
        update(call, Call.STATE_DISCONNECTED)
        calls.remove(call.id)
        log(call)
    }

    /** Keeps the ended [call] in the phone's call log: placed or answered with its duration, else declined or missed. */
    private fun log(call: PhoneCall) {
        // A conference is no call of its own: its calls are kept.
        if (call.number.isEmpty()) return
        val type = when {
            call.outgoing -> Calls.OUTGOING_TYPE
            call.connectTime != 0L -> Calls.INCOMING_TYPE
            call.cause == DisconnectCause.REJECTED -> Calls.REJECTED_TYPE
            else -> Calls.MISSED_TYPE
        }
        context?.contentResolver?.insert(Calls.CONTENT_URI, ContentValues().apply {
            put(Calls.NUMBER, call.number)
            put(Calls.TYPE, type)
            put(Calls.DATE, call.created)
            put(Calls.DURATION, if (call.connectTime == 0L) 0 else (System.currentTimeMillis() - call.connectTime) / 1000)
        })
    }

    private fun update(call: PhoneCall, state: Int) {
        call.state = state
        if (state == Call.STATE_ACTIVE && call.connectTime == 0L) call.connectTime = System.currentTimeMillis()
        inCall.updateCall(parcel(call))
    }

    private fun setAudio(muted: Boolean, route: Int) {
        // "Wired or earpiece" is the headset when one is plugged in, else the earpiece.
        val wired = audioState.supportedRouteMask and CallAudioState.ROUTE_WIRED_HEADSET != 0
        val target = if (route != CallAudioState.ROUTE_WIRED_OR_EARPIECE) route else if (wired) CallAudioState.ROUTE_WIRED_HEADSET else CallAudioState.ROUTE_EARPIECE
        audioState = CallAudioState(muted, target, audioState.supportedRouteMask)
        inCall.onCallAudioStateChanged(audioState)
    }

    private fun parcel(call: PhoneCall): ParcelableCall = ParcelableCall.ParcelableCallBuilder()
        .setId(call.id)
        .setState(call.state)
        .setHandle(if (call.number.isEmpty()) null else Uri.fromParts(PhoneAccount.SCHEME_TEL, call.number, null))
        .setHandlePresentation(TelecomManager.PRESENTATION_ALLOWED)
        .setCapabilities(Call.Details.CAPABILITY_HOLD or Call.Details.CAPABILITY_SUPPORT_HOLD or Call.Details.CAPABILITY_MUTE or
            if (call.parent != null) Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE or Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE else 0)
        .setProperties(if (call.children.isNotEmpty()) Call.Details.PROPERTY_CONFERENCE else 0)
        .setParentCallId(call.parent?.id)
        .setDisconnectCause(DisconnectCause(call.cause))
        .setConnectTimeMillis(call.connectTime)
        .setCallDirection(if (call.outgoing) Call.Details.DIRECTION_OUTGOING else Call.Details.DIRECTION_INCOMING)
        .setVideoState(VideoProfile.STATE_AUDIO_ONLY)
        .setSupportedAudioRoutes(audioState.supportedRouteMask)
        .setChildCallIds(call.children.map { it.id })
        // Calls outside a conference may join the others that are in progress.
        .setConferenceableCallIds(if (call.parent != null) emptyList() else
            calls.values.filter { it !== call && it.parent == null && it.state != Call.STATE_RINGING && call.state != Call.STATE_RINGING }.map { it.id })
        .setCannedSmsResponses(emptyList())
        .setExtras(Bundle())
        .setIntentExtras(Bundle())
        .createParcelableCall()
}
