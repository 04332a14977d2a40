// The parts of MainActivity whose code cannot be built yet (see build/excluded.txt and the README):
// the theme tab's ThemeFragment and the install check's VerifyUpdateDialog (themes) are left out.
package com.android.call.color.app.activities

import androidx.fragment.app.Fragment
import app.util2.ActivityUtils
import com.android.call.color.app.dialogs.VerifyUpdateDialog
import com.android.call.color.app.fragments.main.ThemeFragment
import com.android.call.color.commons.extensions.isInstalled
import com.callerscreen.colorphone.themes.callflash.R

class MainActivityUnbuilt(val activity: MainActivity) {
    fun selectTab(tabIndex: Int) {
        val oldFragment = ActivityUtils.getCurrentFragment(activity, 3)
        when (tabIndex) {
            2 -> if (oldFragment !is ThemeFragment) {
                ActivityUtils.showFragment(activity, ThemeFragment.newInstance())
            }
        }
    }

    fun onResume() {
        // While the install is not verified, the dialog is shown on every resume and the
        // what's-new path is skipped.
        if (!activity.isInstalled()) {
            VerifyUpdateDialog().show(activity.supportFragmentManager, "VerifyUpdateDialog")
        }
    }

    private fun setTitleForFragment(fragment: Fragment?) {
        if (fragment is ThemeFragment) {
            activity.binding.mainMenu.setTitle(activity.getString(R.string.theme_tab))
        }
    }
}
