/*
 * Sends the user to this app's store listing. It first tries the market scheme, which a store app
 * handles. If no activity can open it, it opens the web listing instead.
 */
package com.android.call.color.app.fragments.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

suspend fun showAppInMarket(fragment: Fragment) {
    try {
        fragment.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.callerscreen.colorphone.themes.callflash")
            )
        )
    } catch (e: ActivityNotFoundException) {
        // No store app installed: fall back to the web listing
        fragment.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.callerscreen.colorphone.themes.callflash")
            )
        )
    }
}
