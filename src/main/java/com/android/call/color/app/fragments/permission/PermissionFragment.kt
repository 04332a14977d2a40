/*
 * Shows a permission screen with a default-app row and a notifications row, each wired to a
 * PermissionClickListener that calls back into this fragment. The row icons are refreshed when the
 * view is created and again on every resume, so changes made in system settings appear when the
 * user returns. The notifications row is visible only on Tiramisu and later.
 */
package com.android.call.color.app.fragments.permission

import app.analytics.ScreenNames
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.HiltBaseFragment
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.isDefaultApp
import com.android.call.color.commons.extensions.isPermissionGranted
import com.callerscreen.colorphone.themes.callflash.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPermissionBinding

@AndroidEntryPoint
class PermissionFragment : HiltBaseFragment<FragmentPermissionBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_permission
    }

    override val titleResId: Int
        get() = R.string.permission

    override fun getScreen(): String {
        return ScreenNames.PERMISSION
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPermissionBinding {
        return FragmentPermissionBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        updateDefaultAppIcon()
        updateNotificationsIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pushNotifications.setOnClickListener(
            PermissionClickListener(
                this,
                PermissionClickListener.Action.TOGGLE_PUSH_NOTIFICATIONS
            )
        )
        binding.setDefaultApp.setOnClickListener(
            PermissionClickListener(
                this,
                PermissionClickListener.Action.SET_DEFAULT_APP
            )
        )

        // The icons are set here as soon as the binding exists, and onResume sets them again
        // later.
        updateDefaultAppIcon()
        updateNotificationsIcon()
    }


    /**
     * Shows ic_download when the app is the default and ic_arrow_right_black otherwise, including
     * when the fragment has no activity.
     */
    fun updateDefaultAppIcon() {
        val activity = activity
        if (activity != null && isDefaultApp(activity)) {
            binding.setDefaultApp.setIcon(R.drawable.ic_download)
        } else {
            binding.setDefaultApp.setIcon(R.drawable.ic_arrow_right_black)
        }
    }

    /**
     * Does nothing unless the host is a BaseActivity. The callback only sets the granted icon and
     * leaves it unchanged on denial; updateNotificationsIcon resets it on the next resume.
     */
    fun checkNotificationsPermissions() {
        (activity as? BaseActivity)?.requestPermission(17) { hasPermissions ->
            if (hasPermissions) {
                binding.pushNotifications.setIcon(R.drawable.ic_download)
            }
        }
    }

    fun updateNotificationsIcon() {
        // Below Tiramisu the row is hidden entirely and no icon is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = activity as? BaseActivity
            if (activity != null && isPermissionGranted(17, activity)) {
                binding.pushNotifications.setIcon(R.drawable.ic_download)
            } else {
                binding.pushNotifications.setIcon(R.drawable.ic_arrow_right_black)
            }

            binding.pushNotifications.visibility = View.VISIBLE
        } else {
            binding.pushNotifications.visibility = View.GONE
        }
    }
}
