/*
 * Helpers for ad adapters. safeResume resumes a coroutine without letting a failed resume crash
 * the caller. listenWhenDestroy makes sure a cleanup callback runs once when a lifecycle owner is
 * destroyed.
 */
package com.norravo.common.ads.adapter.common

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Resumes with value, and logs rather than rethrows any exception the resume raises, such as one
 * from resuming the same continuation twice.
 */
fun <T> Continuation<T>.safeResume(value: T) {
    try {
        resumeWith(Result.success(value))
    } catch (e: Exception) {
        Log.e("AdsExtension", "safeResume: ", e)
    }
}

// Calls onDestroy once, when the owner is destroyed or the watching job ends.
fun LifecycleOwner.listenWhenDestroy(onDestroy: () -> Unit) {
    // Shared by the collector and the completion handler, so whichever sees the end first calls
    // onDestroy and the other does nothing.
    var alreadyCallback = false
    lifecycleScope.launch {
        lifecycle.currentStateFlow.collectLatest {
            if (it == Lifecycle.State.DESTROYED) {
                if (!alreadyCallback) {
                    alreadyCallback = true
                    onDestroy()
                }
            }
        }
    }.invokeOnCompletion {
        // Runs however the job ends, including lifecycleScope being cancelled at destroy or the
        // collection failing, so onDestroy is not missed.
        if (!alreadyCallback) {
            alreadyCallback = true
            onDestroy()
        }
    }
}

/** The lifecycle's state as a flow, updated on each event while observed. */
private val Lifecycle.currentStateFlow: kotlinx.coroutines.flow.StateFlow<Lifecycle.State>
    get() {
        val state = kotlinx.coroutines.flow.MutableStateFlow(currentState)
        // Each read of this property creates a new flow and registers a new observer. targetState
        // maps an event to the state it leads to, for example ON_STOP to CREATED.
        addObserver(androidx.lifecycle.LifecycleEventObserver { _, event -> state.value = event.targetState })
        return state
    }
