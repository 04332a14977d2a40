/*
 * Sorts the calls tracked in CallState.calls into a CallSnapshot of none, one or two calls and
 * keeps CallState.primaryCall in step with it. getCallState puts the call that most needs the
 * user's attention first. updateState makes that first call the primary, tells listeners about the
 * change or refreshes their UI, and then prunes disconnected calls. The other helpers act on the
 * primary call or read the in-call service's audio routes.
 */
package com.android.call.color.app.helpers

import app.platform.CallPlatform
import android.telecom.Call
import com.android.call.color.app.models.AudioRoute
import x6.CallSnapshot
import x6.CallState

class CallManager {
    companion object {

        fun getCallState(): CallSnapshot {
            val calls = CallState.calls

            return when (calls.size) {
                0 -> CallSnapshot.None
                1 -> CallSnapshot.Single(calls.first())
                2 -> {
                    // Each search returns the first match only. If both calls share a state, for
                    // example two held calls, no pair below matches and list order decides.
                    val activeCall = calls.firstOrNull { CallPlatform.stateOf(it) == Call.STATE_ACTIVE }
                    val newCall = calls.firstOrNull {
                        CallPlatform.stateOf(it) == Call.STATE_CONNECTING || CallPlatform.stateOf(it) == Call.STATE_DIALING
                    }
                    val onHoldCall = calls.firstOrNull { CallPlatform.stateOf(it) == Call.STATE_HOLDING }

                    when {
                        // The order of priority is a new outgoing call over an active one, then a
                        // new call over a held one, then an active call over a held one.
                        activeCall != null && newCall != null -> CallSnapshot.Dual(newCall, activeCall)
                        newCall != null && onHoldCall != null -> CallSnapshot.Dual(newCall, onHoldCall)
                        activeCall != null && onHoldCall != null -> CallSnapshot.Dual(activeCall, onHoldCall)
                        else -> CallSnapshot.Dual(calls[0], calls[1])
                    }
                }
                else -> {
                    // With three or more calls, only a conference is handled. If no call is a
                    // parent, the result is None even though calls exist.
                    val conference = calls.firstOrNull { CallPlatform.isParent(it) } ?: return CallSnapshot.None

                    // For example, a conference with 2 children and 3 tracked calls means every
                    // call is the parent or one of its children, so there is no outside call.
                    val externalCall = if (conference.children.size + 1 == calls.size) {
                        null
                    } else {
                        val other = calls.filter { !CallPlatform.isParent(it) }
                        (other - conference.children.toSet()).firstOrNull()
                    }

                    if (externalCall == null) {
                        CallSnapshot.Single(conference)
                    } else {
                        // An outside call that is dialing, connecting or active leads. Otherwise,
                        // for example when it is held, the conference leads.
                        if (CallPlatform.stateOf(externalCall) == Call.STATE_DIALING ||
                            CallPlatform.stateOf(externalCall) == Call.STATE_ACTIVE ||
                            CallPlatform.stateOf(externalCall) == Call.STATE_CONNECTING
                        ) {
                            CallSnapshot.Dual(externalCall, conference)
                        } else {
                            CallSnapshot.Dual(conference, externalCall)
                        }
                    }
                }
            }
        }

        /**
         * Returns null when there is no primary call.
         */
        fun getPrimaryCallStateCode(): Int? = CallState.primaryCall?.let { CallPlatform.stateOf(it) }

        fun getSupportedAudioRoutes(): Array<AudioRoute> {
            val service = CallState.inCallService
            // This is null when there is no service or no audio state, which gives an empty array.
            val callAudioRoutes = service?.callAudioState?.supportedRouteMask
            // A route is kept only when all of its mask bits are set in the supported mask.
            return AudioRoute.values().filter { audioRoute ->
                callAudioRoutes != null && callAudioRoutes and audioRoute.mask() == audioRoute.mask()
            }.toTypedArray()
        }

        fun hangUpPrimaryCall() {
            CallState.primaryCall?.apply {
                when (getPrimaryCallStateCode()) {
                    // A ringing call is rejected without a text reply instead of being
                    // disconnected. A call that is already ending is left alone.
                    Call.STATE_RINGING -> reject(false, null)
                    Call.STATE_DISCONNECTED, Call.STATE_DISCONNECTING -> Unit
                    else -> disconnect()
                }
            }
        }

        fun updateState() {
            val previous = when (val snapshot = getCallState()) {
                is CallSnapshot.None -> null
                is CallSnapshot.Single -> snapshot.call
                is CallSnapshot.Dual -> snapshot.first
            }
            // If the primary call changes, listeners get updateContactInfo instead of a UI
            // refresh. If it stays the same or becomes null, they refresh.
            var shouldRefresh = true
            if (previous == null) {
                CallState.primaryCall = null
            } else if (previous != CallState.primaryCall) {
                CallState.primaryCall = previous
                CallState.listeners.forEach { it.updateContactInfo(previous) }
                shouldRefresh = false
            }
            // Pruning runs after the snapshot, so a disconnected call can still count toward the
            // call total in this pass.
            if (shouldRefresh) {
                CallState.listeners.forEach { it.activity.refreshCallUi() }
            }
            // Drop calls that are already disconnected
            CallState.calls.removeAll { CallPlatform.stateOf(it) == Call.STATE_DISCONNECTED }
        }
    }
}
