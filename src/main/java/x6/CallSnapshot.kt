package x6

import android.telecom.Call

/** The calls on screen: none, one, or two with the primary one first. */
sealed class CallSnapshot {
    object None : CallSnapshot()
    class Single(val call: Call) : CallSnapshot()
    class Dual(val first: Call, val second: Call) : CallSnapshot()
}

/** [CallSnapshot.None] under the name the call service compares with. */
typealias IdleCallState = CallSnapshot.None
