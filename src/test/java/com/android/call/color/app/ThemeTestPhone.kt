package com.android.call.color.app

import android.app.Activity
import android.app.role.RoleManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The theme screens' tests start from a first install's stores, with the catalog server stand-in
 * on a free port, the phone online and offering the dialer role.
 */
class ThemeCatalog : CatalogRule() {
    override fun before() {
        super.before()
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)
    }
}

/** The app holds the dialer role, as after the first run's prompt (roles are kept per screen here). */
fun Activity.holdsDialerRole() = shadowOf(getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
