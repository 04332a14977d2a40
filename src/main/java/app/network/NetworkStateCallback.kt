/*
 * Turns network availability callbacks into booleans sent to the producer channel: true on every
 * new network, and after a loss, whether any tracked network remains.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class NetworkStateCallback(val listener: ProducerScope<Boolean>) : ConnectivityManager.NetworkCallback() {

    val activeNetworks = LinkedHashSet<Network>()

    override fun onAvailable(network: Network) {
        activeNetworks.add(network)
        listener.trySend(true)
    }

    override fun onLost(network: Network) {
        activeNetworks.remove(network)
        // Example: with two networks tracked, losing one still sends true and losing the last
        // sends false. trySend does not suspend, so a value is dropped if the channel cannot
        // accept it.
        listener.trySend(activeNetworks.isNotEmpty())
    }
}
