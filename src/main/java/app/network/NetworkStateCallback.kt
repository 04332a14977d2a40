package app.network

import android.net.ConnectivityManager
import android.net.Network
import dj.l_2
import dj.m_2

class NetworkStateCallback(val listener: m_2) : ConnectivityManager.NetworkCallback() {

    /**
     * Holds every network currently available, so losing one does not report offline while another
     * remains.
     */
    val activeNetworks = LinkedHashSet<Network>()

    override fun onAvailable(network: Network) {
        activeNetworks.add(network)
        (listener as l_2).k(true)
    }

    override fun onLost(network: Network) {
        activeNetworks.remove(network)
        (listener as l_2).k(activeNetworks.isNotEmpty())
    }
}
