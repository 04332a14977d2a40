package app.platform

import android.os.Build
import android.telecom.Call

/** A call's state and kind, read the way the running SDK offers them. */
object CallPlatform {
    /** The states of a call that this phone places (an outgoing call). */
    @JvmField
    val allowedCallTypes = listOf(Call.STATE_DIALING, Call.STATE_CONNECTING, Call.STATE_SELECT_PHONE_ACCOUNT)

    @JvmStatic
    fun stateOf(call: Call): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) call.details.state else @Suppress("DEPRECATION") call.state

    /** Whether the call is a conference that holds other calls. */
    @JvmStatic
    fun isParent(call: Call): Boolean = call.details.hasProperty(Call.Details.PROPERTY_CONFERENCE)

    /** Whether the call offers [capability], one of Call.Details.CAPABILITY_*. */
    @JvmStatic
    fun hasCapability(call: Call, capability: Int): Boolean = call.details.can(capability)

    /** [stateOf] and [hasCapability] under the names the call service and the conference rows use. */
    @JvmStatic
    fun getCallType(call: Call): Int = stateOf(call)

    @JvmStatic
    fun supports(call: Call, capability: Int): Boolean = hasCapability(call, capability)
}
