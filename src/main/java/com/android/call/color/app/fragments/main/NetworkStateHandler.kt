/*
 * Reacts to a connectivity flag. When online, it syncs theme data through the explore view model
 * and then shows the connected layout. When offline, it hides that layout and shows layoutNetwork
 * instead, without syncing.
 */
package com.android.call.color.app.fragments.main

import app.ads.view.setGone
import app.ads.view.setVisible

class NetworkStateHandler(private val fragment: ThemeFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isNetwork: Boolean) {
        if (isNetwork) {
            fragment.exploreViewModel.syncThemeDataNetwork(fragment.context)
            fragment.binding.apply {
                layoutNetworkConnect.setVisible()
                layoutNetwork.setGone()
            }
        } else {
            fragment.binding.apply {
                layoutNetworkConnect.setGone()
                layoutNetwork.setVisible()
            }
        }
    }
}
