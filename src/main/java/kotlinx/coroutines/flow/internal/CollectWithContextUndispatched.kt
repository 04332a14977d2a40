package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adds nothing of its own: the collector goes to g unchanged.
 */
internal suspend fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(collector: FlowCollector<T>) {
  g(collector)
}
