package app.tasks

import android.app.Activity
import app.ads.AdManager2
import app.ads.callback.AdCallback
import app.ads2.RewardedAdHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The wait for a forced rewarded ad ran out: the pending load is cancelled (its late result is
 * ignored), the loading dialog goes and the callback hears of the failure, so no reward is given.
 */
class DelayedShowRunnable(
    val manager: AdManager2,
    val callback: AdCallback,
    val holder: RewardedAdHolder,
    val cancelled: AtomicBoolean,
    val activity: Activity,
    val kind: Int
) : Runnable {
    override fun run() {
        cancelled.set(true)
        holder.rewardedLoader = null
        manager.isTimeoutRunning = false
        manager.adManager.dismissDialog(activity)
        callback.onAdFailedToShow(null)
    }
}
