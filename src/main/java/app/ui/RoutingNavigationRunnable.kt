/*
 * Performs the routing screen's next step, chosen by type. 0 opens HomeActivity, 1 opens
 * LanguageStartActivity, and any other value recreates the routing activity in place.
 */
package app.ui

import android.content.Intent
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.activities.LanguageStartActivity
import com.android.call.color.app.activities.RoutingActivity
import java.util.Objects

class RoutingNavigationRunnable(
    private val activity: RoutingActivity,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                activity.startActivity(
                    Intent(
                        Objects.requireNonNull(activity),
                        HomeActivity::class.java
                    )
                )
                // Calling finish() after startActivity removes the routing screen from the back
                // stack, so pressing Back on the new screen does not return to it.
                activity.finish()
            }
            1 -> {
                activity.startActivity(
                    Intent(
                        Objects.requireNonNull(activity),
                        LanguageStartActivity::class.java
                    )
                )
                activity.finish()
            }
            else -> {
                activity.recreate()
            }
        }
    }
}
