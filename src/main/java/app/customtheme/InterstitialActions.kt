package app.customtheme

import android.app.Activity
import app.ads6.InterstitialController
import app.analytics.AdsSetup

/**
 * Runs [action] after the interstitial of [screen] when the remote flag [key] shows one there,
 * else at once; the action also runs when the ad can't be shown.
 */
fun InterstitialController.showIfEnabled(activity: Activity, screen: String, key: String, action: () -> Unit) {
    if (AdsSetup.getRemoteBoolean(key)) showInterstitial(activity, screen, { action() }, { action() })
    else action()
}
