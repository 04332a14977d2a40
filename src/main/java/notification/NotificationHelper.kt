/*
 * Registers the missed-calls channel and then runs the caller's callback right away, on the same
 * thread.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.callerscreen.colorphone.themes.callflash.R

/** The notification channels of the caller home (missed calls). */
class NotificationHelper(private val context: Context) {
    fun setupNotificationChannels(callback: () -> Unit) {
        val manager = context.getSystemService(NotificationManager::class.java)
        // If the system returns no manager, no channel is made but the callback still runs.
        // Creating the same id again updates the channel instead of duplicating it.
        manager?.createNotificationChannel(NotificationChannel(MISSED_CALLS_CHANNEL, context.getString(R.string.missed_calls), NotificationManager.IMPORTANCE_DEFAULT))
        callback()
    }

    companion object {
        const val MISSED_CALLS_CHANNEL = "missed_calls"
    }
}
