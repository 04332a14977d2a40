package com.norravo.common.ads.adapter.base

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import ads.loader.Callback

class SignalAwaiter(private val listener: Callback) : FlowCollector<Boolean> {
    // Once every loader has finished, notify the listener and stop collecting.
    suspend fun awaitSignal(receive: Boolean) {
        if (!receive) return
        // Yield throws if the job was already cancelled, for example by the timeout, so onComplete
        // cannot run a second time.
        yield()
        listener.onComplete()
        // The first true emission ends collection, so later emissions never reach the listener.
        throw CancellationException()
    }

    override suspend fun emit(value: Boolean) {
        awaitSignal(value)
    }
}
