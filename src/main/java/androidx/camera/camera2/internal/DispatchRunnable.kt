package androidx.camera.camera2.internal

import app.resume.ResumeAdManager
import android.os.HandlerThread
import android.util.Log
import android.widget.LinearLayout
import com.android.call.color.app.activities.GuildActivity
import app.ads.view.setVisible
import java.util.concurrent.ExecutorService

/**
 * Runs one of several small callbacks on [target], chosen by [action].
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val action: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The other actions are in DispatchRunnableUnbuilt until what they use is in the build.
        when (action) {
            // The executor takes no new tasks, but tasks it already has still run.
            10 -> (target as ExecutorService).shutdown()
            // Messages that are already due are handled before the looper stops.
            11 -> (target as HandlerThread).quitSafely()
            23 -> {
                val resumeAdManager = target as ResumeAdManager
                Log.d("AppShowResumeManager", "loadAndShowResumeAds: timeout")
                // The flag is set before the dialog is dismissed, so a load that ends later sees it set.
                resumeAdManager.resumeHandled = true
                resumeAdManager.dismissDialog()
            }
            27 -> (target as LinearLayout).setVisible()
            else -> (target as GuildActivity).finish()
        }
    }
}
