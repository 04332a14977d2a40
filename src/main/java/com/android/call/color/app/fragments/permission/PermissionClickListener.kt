/*
 * Routes taps on the permission screen's rows back to the owning PermissionFragment. One action
 * asks the fragment to request notification permission, and the other opens default-app settings
 * through the hosting BaseActivity.
 */
package com.android.call.color.app.fragments.permission

import android.view.View
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.isDefaultApp
import com.callerscreen.colorphone.themes.callflash.R

class PermissionClickListener(
    private val fragment: PermissionFragment,
    private val action: Action
) : View.OnClickListener {

    enum class Action {
        TOGGLE_PUSH_NOTIFICATIONS,
        SET_DEFAULT_APP
    }

    override fun onClick(view: View) {
        when (action) {
            Action.TOGGLE_PUSH_NOTIFICATIONS -> {
                fragment.checkNotificationsPermissions()
            }

            Action.SET_DEFAULT_APP -> {
                val activity = fragment.activity as? BaseActivity
                // If the app is already the default, or the host is not a BaseActivity, only the
                // ic_download icon is set, matching what updateDefaultAppIcon shows for the
                // default state.
                if (activity != null && !isDefaultApp(activity)) {
                    activity.openDefaultAppSettings()
                } else {
                    fragment.binding.setDefaultApp.setIcon(R.drawable.ic_download)
                }
            }
        }
    }
}
