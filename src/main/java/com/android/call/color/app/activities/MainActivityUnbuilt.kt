// The part of MainActivity whose code cannot be built yet (see build/excluded.txt and the README):
// the install check's VerifyUpdateDialog (themes) is left out.
package com.android.call.color.app.activities

import com.android.call.color.app.dialogs.VerifyUpdateDialog
import com.android.call.color.commons.extensions.isInstalled

class MainActivityUnbuilt(val activity: MainActivity) {
    fun onResume() {
        // While the install is not verified, the dialog is shown on every resume and the
        // what's-new path is skipped.
        if (!activity.isInstalled()) {
            VerifyUpdateDialog().show(activity.supportFragmentManager, "VerifyUpdateDialog")
        }
    }
}
