/*
 * Turns a contact and the primary call's state into the ongoing notification CallService shows.
 * build registers its channel, creates the pending intent that opens the call screen, maps the
 * call state to a status text, and then assembles the notification.
 */
package x6

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.telecom.Call
import androidx.core.app.NotificationCompat
import app.audio.ContactInfo
import app.ui.CallIntentFactory
import com.android.call.color.app.helpers.CallManager
import com.android.call.color.app.services.CallService
import com.callerscreen.colorphone.themes.callflash.R

/** Builds the ongoing call notification: the caller, the call's state, a tap opens the call screen. */
class CallNotificationBuilder(private val service: CallService) {

    /** [isUpdate]: the notification replaces a shown one without alerting again; [isAlert]: it pops up. */
    fun build(contact: ContactInfo, isUpdate: Boolean, isAlert: Boolean): Notification {
        // Alerting and quiet notifications use separate channels because a channel's importance is
        // fixed once the channel exists. Creating an existing channel again only updates its name.
        val channelId = if (isAlert) "call_alert" else "call"
        val importance = if (isAlert) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
        (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            NotificationChannel(channelId, service.getString(R.string.call_notification_channel), importance)
        )
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across builds and
        // updates it with the latest intent's extras.
        val openCall = PendingIntent.getActivity(
            service, 0, CallIntentFactory.createCallIntent(service),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Any state other than ringing, holding, dialing or connecting, active included, shows the
        // app's name.
        val state = when (CallManager.getPrimaryCallStateCode()) {
            Call.STATE_RINGING -> R.string.call_incoming
            Call.STATE_HOLDING -> R.string.call_on_hold
            Call.STATE_DIALING, Call.STATE_CONNECTING -> R.string.call_dialing
            else -> R.string.app_name
        }
        // When empty, the title falls back from the contact's name to its number, and then to the
        // unknown-caller text.
        return NotificationCompat.Builder(service, channelId)
            .setSmallIcon(R.drawable.ic_phone_vector)
            .setContentTitle(contact.name.ifEmpty { contact.number.ifEmpty { service.getString(R.string.unknown_caller) } })
            .setContentText(service.getString(state))
            .setContentIntent(openCall)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setOnlyAlertOnce(isUpdate)
            .build()
    }
}
