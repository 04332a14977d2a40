package com.norravo.common.ads.adapter.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ads.loader.Callback
import ads.loader.LoadTogetherCallback
import ads.loader.ResultCallback

class LoadTogetherHelper(
    private val loaders: ArrayList<ResultCallback>,
    private val timeout: Long
) {
    /** The splash passes its handlers as a plain list; each must be a ResultCallback. */
    constructor(loaders: List<Any>, timeout: Long) : this(ArrayList(loaders.map { it as ResultCallback }), timeout)

    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Flag i belongs to loaders[i]; the index given to LoadTogetherCallback below ties each loader
     * to its flag.
     */
    val loadedFlags = ArrayList<MutableStateFlow<Boolean>>(loaders.size).apply {
        loaders.forEach {
            add(MutableStateFlow(false))
        }
    }
    /**
     * Emits true only when every flag is true.
     */
    private val combinedFlow = combine(loadedFlags) { flags -> flags.all { it } }

    fun start(nextActionListener: Callback) = loadTogether(nextActionListener)

    fun loadTogether(nextActionListener: Callback) {
        // Combining an empty list of flows emits nothing, so without this early call the listener
        // would wait for the timeout.
        if (loaders.isEmpty()) {
            nextActionListener.onComplete()
            return
        }
        // Waits until every loader has finished, then calls the next action
        val loadJob = scope.launch {
            combinedFlow.collect(SignalAwaiter(nextActionListener))
        }

        loadJob.invokeOnCompletion { }

        // Timeout job: stops waiting and moves on if the loaders take too long
        scope.launch {
            delay(timeout)
            // Both jobs run on Main. Once the collector has completed the job is no longer active,
            // so onComplete is called only once.
            if (loadJob.isActive) {
                loadJob.cancel()
                nextActionListener.onComplete()
            }
        }

        // The index passed to each callback selects that loader's flag.
        loaders.forEachIndexed { index, it ->
            it.onResult(LoadTogetherCallback(index, this))
        }
    }
}
