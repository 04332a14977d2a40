/*
 * Posted action for MainActivity: kind 0 refreshes the recent items, and any other kind recreates
 * the activity.
 */
package app.ui

import com.android.call.color.app.activities.MainActivity

class MainActivityRunnable(
    val activity: MainActivity,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.recentViewModel.refreshItems(activity)
            else -> activity.recreate()
        }
    }
}
