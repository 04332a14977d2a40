/*
 * Restarts the main screen in a fresh task with the open_main extra set to true, and closes the
 * suggest-themes screen only if starting it succeeds; any failure shows a toast and leaves this
 * screen open.
 */
package com.android.call.color.app.fragments.suggest_theme

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.android.call.color.app.activities.MainActivity
import com.android.call.color.commons.extensions.showErrorToast
import com.android.call.color.commons.extensions.toast
import com.callerscreen.colorphone.themes.callflash.R

class StartMainAction(private val activity: SuggestThemesActivity) : () -> Unit {
    override fun invoke() {
        val i = Intent(activity, MainActivity::class.java)
        i.putExtra("open_main", true)
        // With NEW_TASK, CLEAR_TASK empties the target task first, so the main screen starts as
        // its root.
        i.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        try {
            activity.startActivity(i)
            // Not reached when startActivity throws.
            activity.finish()
        } catch (e: ActivityNotFoundException) {
            activity.toast(R.string.no_app_found, Toast.LENGTH_SHORT)
        } catch (e: Exception) {
            activity.showErrorToast(e)
        }
    }
}
