package bj

/** An empty job state, active or not yet active (the coroutines library keeps its own private). */
class o0_2(@JvmField val isActive: Boolean) {
    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
