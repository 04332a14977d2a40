package app.flow

import app.state.ValueFlow
import app.tasks.BufferAccess
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.m_2

/**
 * Shared flow holding a single int value; used as the subscription count of [AbstractSharedFlow].
 */
class IntStateFlow(i: Int) : m_2<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), ValueFlow<Int> {

    init {
        // The initial value is stored at once, so value always has an element to read.
        b(i)
    }
    /**
     * Read under the same lock that AbstractSharedFlow holds while changing the count.
     */
    override val value: Int
        get() = synchronized(this) {
            val buffer = j!!
            // Last element of the replay buffer
            (BufferAccess.getBufferAt(buffer, k + (n() + m - k).toInt() - 1L) as Number).toInt()
        }
}
