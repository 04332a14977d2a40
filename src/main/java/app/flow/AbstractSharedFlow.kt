package app.flow

import kotlin.coroutines.Continuation

/**
 * Pool of subscriber slots. slots stays null until the first allocation.
 */
abstract class AbstractSharedFlow<S : ButtonRepository<*>> {
    var slots: Array<S?>? = null
    var slotCount: Int = 0
        get() {
            return field
        }
        set(value) {
            field = value
        }
    var nextIndex: Int = 0
        get() {
            return field
        }
        set(value) {
            field = value
        }
    var subscriptionCount: IntStateFlow? = null

    abstract fun newSlotArray(): Array<S?>
    abstract fun newSlot(): S

    /**
     * Allocates a free slot, creating or doubling the slot array when needed,
     * and increments the subscription count if one is tracked.
     */
    fun allocateSlot(): S {
        // Actual allocation of slot under lock
        val (slot, subFlow) = synchronized(this) {
            val tempSlots = slots.let { current ->
                when {
                    current == null -> newSlotArray().also { slots = it }
                    // A full array is doubled. For example, 4 slots all in use become 8, and the 4
                    // new entries start as null.
                    slotCount >= current.size -> current.copyOf(2 * current.size).also { slots = it }
                    else -> current
                }
            }
            var index = nextIndex
            var slot: S

            // Look for a free slot, starting at nextIndex and wrapping around
            do {
                // Empty entries get a new slot on first visit, so slots are created lazily.
                slot = tempSlots[index] ?: newSlot().also { tempSlots[index] = it }
                index++
                if (index >= tempSlots.size) index = 0
            } while (!(slot as ButtonRepository<Any>).allocateLocked(this))
            // The next search starts just after the slot that was taken.
            nextIndex = index
            slotCount++
            return@synchronized slot to subscriptionCount
        }

        // Inc subscriptionCount outside of slots lock
        subFlow?.let {
            synchronized(it) {
                val current = it.value
                it.b(current + 1)
            }
        }

        return slot
    }

    /**
     * Frees a slot, resumes the continuations it returns and decrements the
     * subscription count if one is tracked.
     */
    fun freeSlot(slot: S) {
        // Release slot under lock
        val subFlow: IntStateFlow?
        val toResume: Array<Continuation<Unit>?> = synchronized(this) {
            slotCount--
            subFlow = subscriptionCount
            // Once the last slot is freed, searching starts again from index 0.
            if (slotCount == 0) nextIndex = 0
            (slot as ButtonRepository<Any>).freeLocked(this) // Returns the continuations to resume
        }

        // Resume suspended collectors outside of slots lock
        for (cont in toResume) cont?.resumeWith(Result.success(Unit))

        // Dec subscriptionCount outside of slots lock
        subFlow?.let {
            synchronized(it) {
                val current = it.value
                it.b(current - 1)
            }
        }
    }
}
