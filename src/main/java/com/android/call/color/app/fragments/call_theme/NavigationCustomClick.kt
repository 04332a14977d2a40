/*
 * Handles a tap on the customise control. It records a click event, then checks whether the active
 * network reports internet capability. When connected, it logs an event tagged with the current
 * theme's id and passes a CustomThemeAction to fragment.actionWithAds. Otherwise it shows a
 * BottomSheetNetwork.
 */
package com.android.call.color.app.fragments.call_theme

import app.analytics.AnalyticsEvents
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.ActivityUtils
import com.android.call.color.commons.data.model.ThemeDetail

class NavigationCustomClick(private val fragment: CallThemeHomeFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.pushActionEvent("click", AnalyticsEvents.EVENT_TEMPLATE_CUSTOMISE_PLUS)
        val context = fragment.context
        // Connected when the active network reports internet capability
        val isConnectedToInternet = context?.let { ctx ->
            val connectivityManager = ContextCompat.getSystemService(ctx, ConnectivityManager::class.java)
            val network = connectivityManager?.activeNetwork
            // If any piece is missing (fragment context, ConnectivityManager, active network or
            // capabilities), the check yields false and the network sheet is shown.
            val capabilities = if (connectivityManager != null && network != null) {
                connectivityManager.getNetworkCapabilities(network)
            } else {
                null
            }
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } ?: false
        // When connected but themeState's data is null, the tap does nothing beyond the click
        // event pushed above.
        if (isConnectedToInternet) {
            (fragment.viewModel.themeState.value.data as ThemeDetail?)?.let { theme ->
                fragment.context?.let { ctx ->
                    ActivityUtils.logEvent(
                        ctx,
                        fragment.screen,
                        AnalyticsEvents.EVENT_TEMPLATE_CUSTOMISE_PLUS_THEME + theme.theme.themeId
                    )
                }
                fragment.actionWithAds(CustomThemeAction(fragment, theme))
            }
        } else {
            // The sheet is given ShowButtonSheetNetworkAction and attached to the fragment's child
            // fragment manager.
            BottomSheetNetwork(ShowButtonSheetNetworkAction(fragment))
                .show(fragment.childFragmentManager, "NetworkBottomSheetFragment")
        }
    }
}
