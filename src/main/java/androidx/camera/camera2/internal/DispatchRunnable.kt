package androidx.camera.camera2.internal

import android.os.HandlerThread
import android.widget.LinearLayout
import app.ads.view.setVisible
import com.android.call.color.app.activities.GuildActivity
import java.util.concurrent.ExecutorService

/**
 * Runs one of several small callbacks on [target], chosen by [action].
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val action: Int) : Runnable {

    override fun run() {
        // The other actions are in DispatchRunnableUnbuilt (library internals, see the README).
        when (action) {
            // The executor takes no new tasks, but tasks it already has still run.
            10 -> (target as ExecutorService).shutdown()
            // Messages that are already due are handled before the looper stops.
            11 -> (target as HandlerThread).quitSafely()
            27 -> (target as LinearLayout).setVisible()
            else -> (target as GuildActivity).finish()
        }
    }
}
