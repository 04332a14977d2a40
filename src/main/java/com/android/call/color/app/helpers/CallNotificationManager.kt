/*
 * Builds the notification for CallState.primaryCall and posts it under one fixed ID, so each new
 * post replaces the previous one.
 */
package com.android.call.color.app.helpers

import android.app.NotificationManager
import android.content.Context
import com.android.call.color.app.services.CallService
import com.android.call.color.app.helpers.CallContactHelper.getCallContact
import x6.CallNotificationBuilder
import x6.CallState

class CallNotificationManager(service: CallService) {
    private val context: Context = service
    val CALL_NOTIFICATION_ID = 9898
    private val CHANNEL_ID = 2024
    private val REQUEST_CODE = 1

    val notificationManager: NotificationManager =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notificationBuilder = CallNotificationBuilder(service)

    fun setupNotification(isUpdate: Boolean = false, isAlert: Boolean = false) {
        val applicationContext = context.applicationContext
        // The primary call is read at the moment of the call. Posting happens only inside the
        // getCallContact callback, after the contact is resolved.
        getCallContact(applicationContext, CallState.primaryCall) { callContact ->
            val notification = notificationBuilder.build(callContact, isUpdate, isAlert)
            notificationManager.notify(CALL_NOTIFICATION_ID, notification)
        }
    }
}
