/*
 * Runs when a load callback fires and moves on from a start screen. kind picks which screen host
 * must be, or the cast throws ClassCastException.
 */
package app.ui

import android.content.Intent

import app.tasks.ActivityHost
import ads.loader.Callback

import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.app.activities.StartedPageActivity
import com.lanrivio.base.startpage.startpage.BaseStartPageActivity

class StartPageNavigator(val host: ActivityHost, val kind: Int) : Callback {
    override fun onLoaded() {
        when (kind) {
            0 -> {
                val startedActivity = host as LanguageStartActivity
                val intentOpenMain = Intent(startedActivity, StartedPageActivity::class.java)
                // Clearing the task leaves StartedPageActivity as the only entry, so back does not
                // return here.
                intentOpenMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startedActivity.startActivity(intentOpenMain)
                startedActivity.finish()
            }
            else -> {
                // Every kind except 0 lands here.
                val startPage = host as BaseStartPageActivity
                startPage.initContent()
                startPage.finish()
            }
        }
    }
}
