@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adds nothing of its own: the collector goes to flowCollect unchanged.
 */
internal suspend fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(collector: FlowCollector<T>) {
  flowCollect(collector)
}
