/*
 * Handles two callbacks for the theme-choosing start screen: a boolean listener and a fragment
 * result listener. The boolean path is chosen by the constructor's kind alone, not by the boolean
 * value. Kind 1 applies the theme and goes home. Any other kind marks the start page finished,
 * logs a skip click, opens HomeActivity and closes the activity. A fragment result whose
 * action_done is 2024 asks the user to make this app the default dialer if it isn't already. On
 * Android Q or later this goes through RoleManager, and on older versions through the Telecom
 * change-dialer intent, both with request code 1007. Other results download the selected theme.
 */
package app.themechooser

import ads.loader.BooleanListener
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.telecom.TelecomManager
import android.widget.Toast
import androidx.fragment.app.FragmentResultListener
import app.prefs.DeviceUtils
import app.roles.RoleHelper
import app.util2.AppHelpers
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity
import com.android.call.color.commons.extensions.isDefaultDialer
import com.android.call.color.commons.extensions.showErrorToast
import com.android.call.color.commons.extensions.toast
import com.callerscreen.colorphone.themes.callflash.R

internal class StartedChooseThemeListener(
    private val activity: StartedChooseThemeActivity,
    private val kind : Int
) : FragmentResultListener, BooleanListener {

    /**
     * The it argument is never read; kind fixed at construction decides the branch.
     */
    override fun onChanged(it: Boolean) {
        when (kind) {
            1 -> {
                activity.applyAndGoHome()
            }

            else -> {
                AppHelpers.markStartPageFinished(activity)
                activity.pushActionEvent("click", "btn_skip")
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A bundle without action_done reads as 0 from getInt, so it takes the download branch
        // like any other non-2024 value.
        if (bundle.getInt("action_done") == 2024) {
            //show select dialer
            if (!isDefaultDialer(activity)) {
                if (DeviceUtils.isQOrLater()) {
                    val roleManager =
                        activity.getSystemService(RoleManager::class.java)
                    // The role request is launched only when the role exists and isn't held yet.
                    // Otherwise this branch does nothing, and no theme download starts from here
                    // either.
                    if (roleManager != null && RoleHelper.isRoleAvailable(
                            roleManager
                        ) && !RoleHelper.isRoleHeld(roleManager)
                    ) {
                        val roleRequestIntent = RoleHelper.createRequestRoleIntent(roleManager)
                        // The outcome comes back through the activity's onActivityResult under
                        // request code 1007, not through this listener.
                        activity.startActivityForResult(roleRequestIntent, 1007)
                    }
                } else {
                    val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(
                        TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                        activity.packageName
                    )
                    // ActivityNotFoundException is caught first so a missing dialer-change handler
                    // shows a specific message. Any other failure shows the generic error toast.
                    try {
                        activity.startActivityForResult(intent, 1007)
                    } catch (e: ActivityNotFoundException) {
                        activity.toast(R.string.no_app_found, Toast.LENGTH_SHORT)
                    } catch (e: Exception) {
                        activity.showErrorToast(e)
                    }
                }
            } else activity.downloadSelectedTheme()
        } else {
            activity.downloadSelectedTheme()
        }
    }
}
