package com.android.call.color.app

import android.app.Activity
import android.app.role.RoleManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import catalog.CatalogServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The theme screens' tests start from a first install's stores, with the catalog server stand-in
 * on a free port, the phone online and offering the dialer role.
 */
class ThemeCatalog : ExternalResource() {
    lateinit var server: CatalogServer
    val app get() = RuntimeEnvironment.getApplication() as App

    override fun before() {
        app.emptyStores()
        server = CatalogServer.start(0)
        System.setProperty("catalog.base.url", server.baseUrl())
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)
    }

    override fun after() {
        server.stop()
        System.clearProperty("catalog.base.url")
    }
}

/** The app holds the dialer role, as after the first run's prompt (roles are kept per screen here). */
fun Activity.holdsDialerRole() = shadowOf(getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
