/*
 * Handles each click on the main screen, and the integer action given to the constructor picks the
 * behavior. Each branch works through the MainActivity that was passed in: it hides views through
 * its binding, logs a click with pushActionEvent before most navigation, and sends some launches
 * through actionWithAds. Action 1 opens system permission screens and then GuildActivity, with an
 * init_param that records which path ran. Any action outside 0 to 5 falls to the else branch,
 * which opens PaymentActivity.
 */
package com.android.call.color.app.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.android.call.color.app.extensions.startIntentSafely
import prefs.appConfig
import app.analytics.AnalyticsEvents
import app.analytics.AppOpsChecker
import app.analytics.Logger2
import app.ads.view.setGone

/**
 * The action code is fixed for each instance, and the clicked View argument is never read, so each
 * clickable view needs its own listener.
 */
class MainActivityClickListener(private val activity: MainActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (action) {

            0 -> {
                val nativeListContact = activity.binding.nativeListContact.root
                // Hides nativeListContact and sets interstitialShown on the activity; this is the
                // only action here that logs no analytics event.
                nativeListContact.setGone()
                activity.interstitialShown = true
            }

            1 -> {
                // The vendor-specific path runs only when the manufacturer string matches and at
                // least one of the two app ops checked by AppOpsChecker is not allowed; every
                // other case takes the plain overlay-permission path below.
                if (Build.MANUFACTURER == "Xiaomi" &&
                    (!AppOpsChecker.isAppOpAllowed(10020, activity) || !AppOpsChecker.isAppOpAllowed(10021, activity))
                ) {
                    // Tries the vendor permission editor first; ActivityNotFoundException falls
                    // back to the app details screen for the same fixed package name, and any
                    // other exception falls back to the overlay permission screen.
                    try {
                        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                        intent.putExtra("extra_pkgname", "com.callerscreen.colorphone.themes.callflash")
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", "com.callerscreen.colorphone.themes.callflash", null)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.packageName)
                        ).also {
                            // resolveActivity guards the launch, so nothing starts if no activity
                            // can show the overlay settings.
                            if (it.resolveActivity(activity.packageManager) != null) activity.startActivity(it)
                        }
                    }

                    // GuildActivity starts after the settings attempt whether or not a screen
                    // opened, with init_param 2 marking the vendor path.
                    val intent = Intent(activity, GuildActivity::class.java)
                    intent.putExtra("init_param", 2)
                    activity.startActivity(intent)
                } else {
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.packageName)
                    ).also {
                        // The package: URI points the overlay permission screen at this app's own
                        // package.
                        if (it.resolveActivity(activity.packageManager) != null) activity.startActivity(it)
                    }

                    val intent = Intent(activity, GuildActivity::class.java)
                    // init_param 1 marks the standard path.
                    intent.putExtra("init_param", 1)
                    activity.startActivity(intent)
                }
            }

            2 -> {
                activity.pushActionEvent("click", AnalyticsEvents.SET_DEFAULT_DIALER)
                activity.openSetDefaultDialer()
            }

            3 -> {
                activity.pushActionEvent("click", AnalyticsEvents.PRIVACY_POLICY)
                // If the policy page can't be opened, for example because no app handles the view
                // intent, the error is only logged and the click has no visible effect.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"))
                    activity.startActivity(intent)
                } catch (ex: java.lang.Exception) {
                    Logger2.logError("openPolicy: ", ex)
                }
            }

            4 -> {
                activity.pushActionEvent("click", AnalyticsEvents.DIALPAD)
                val intent = Intent(activity.applicationContext, DialpadActivity::class.java)
                // The dialpad launch goes to actionWithAds as a callback instead of being started
                // directly.
                activity.actionWithAds(launchDialpadAction(activity, intent))
            }

            5 -> {
                activity.pushActionEvent("click", "close_banner_remove_ads")
                // Stores is_show_banner as false with apply, which writes in the background, and
                // then hides the banner at once in the current layout.
                activity.appConfig().prefs.edit().putBoolean("is_show_banner", false).apply()
                val constraintLayoutBannerRemoveAds = activity.binding.banner
                constraintLayoutBannerRemoveAds.setGone()
            }

            else -> {
                activity.pushActionEvent("click", "banner_remove_ads")
                val intent = Intent(activity, PaymentActivity::class.java)
                // Request code 113 goes with the intent to startIntentSafely.
                startIntentSafely(activity, intent, 113)
            }
        }
    }
}
