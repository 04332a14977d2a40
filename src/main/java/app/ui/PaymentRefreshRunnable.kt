package app.ui

import com.android.call.color.app.activities.HomeActivity

/** Home's refresh once a purchases query changed the paid state (MultiCallback kind 0): the screen is made again with it. */
class PaymentRefreshRunnable(private val activity: HomeActivity, private val kind: Int) : Runnable {
    override fun run() {
        // The screen may have closed during the delay.
        if (!activity.isFinishing && !activity.isDestroyed) activity.recreate()
    }
}
