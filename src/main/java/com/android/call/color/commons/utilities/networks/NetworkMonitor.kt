/*
 * Turns ConnectivityManager into an online flag. isConnected checks the active network once.
 * isOnline wraps a network callback in a callbackFlow seeded with isConnected, drops repeated
 * values and keeps only the newest for slow collectors. The other three flow properties return
 * that same flow.
 */
package com.android.call.color.commons.utilities.networks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.network.NetworkStateCallback
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Watches connectivity. The flow emits the current state first, then true/false as networks with
 * internet capability come and go.
 */
class NetworkMonitor(val context: Context) {

    /** True when the active network reports internet capability. */
    fun isConnected(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // No active network counts as offline.
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    /**
     * Each collector registers its own callback, and awaitClose unregisters it when that
     * collection stops.
     */
    val isOnline: Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // Without a ConnectivityManager, the flow emits false once and completes.
        if (manager == null) {
            trySend(false)
            close()
            return@callbackFlow
        }
        // NetworkStateCallback gets the producer scope, its only route into this flow after the
        // first value.
        val callback = NetworkStateCallback(this)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        manager.registerNetworkCallback(request, callback)
        // The current state is sent after registering.
        trySend(isConnected())
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged().conflate()

    val networkStatus: Flow<Boolean> get() = isOnline

    val networkState: Flow<Boolean> get() = isOnline

    val isNetworkAvailable: Flow<Boolean> get() = isOnline
}
