package app.audio

import android.telecom.PhoneAccountHandle

/** A SIM the phone can call with: its subscription, the telecom account and the name it shows. */
data class SimInfo(@JvmField val subscriptionId: Int, val handle: PhoneAccountHandle, val displayName: String)
