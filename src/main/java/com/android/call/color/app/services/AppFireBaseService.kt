/*
 * Turns each incoming push message into a high-priority notification that opens HomeActivity in a
 * fresh task. onMessageReceived checks the notification permission and reads the title, body and
 * image URL from the message's notification payload. It then downloads the image with Glide as a
 * blocking call, creates the channel and posts the notification on it. onNewToken only logs the
 * refresh; the token is not stored or sent anywhere here.
 */
package com.android.call.color.app.services

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.android.call.color.app.activities.HomeActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.callerscreen.colorphone.themes.callflash.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger

class AppFireBaseService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // From Android 13, posting needs the runtime POST_NOTIFICATIONS grant; without it the
        // message is dropped with no notification and no error. Older versions always post.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // These defaults only apply to messages with no notification payload. When a payload
            // is present, its title, body and image URL replace all three values, even where some
            // of them are null.
            var title: String? = getString(R.string.app_name)
            var body: String? = ""
            var url: Uri? = null
            message.notification?.let {
                title = it.title
                body = it.body
                url = it.imageUrl
            }
            val notifyIntent = Intent(this, HomeActivity::class.java)
            notifyIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 and no extras on the intent, so every notification opens the home
            // screen in the same way; the immutable flag stops the receiving side from altering
            // the intent.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, notifyIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            var bm: Bitmap? = null
            if (url != null) {
                // A failed download only logs the stack trace and leaves bm null, so the
                // notification is still posted, just without a large icon.
                try {
                    // Blocks until the image is loaded at its original size
                    val future = Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    bm = future.get()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }

            val name = getString(R.string.app_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The channel is created again on every message. For an ID that already exists,
            // Android keeps the user's settings for that channel, so the importance, vibration and
            // lights set here only take effect the first time.
            val channel = NotificationChannel(
                "call_color_screen",
                name,
                importance
            )
            channel.description = description
            channel.enableVibration(true)
            channel.enableLights(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val notificationManager = getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
            // This must be the same channel ID as the one registered above, or the notification is
            // posted to a channel that does not exist and is not shown.
            val builder = NotificationCompat.Builder(this, "call_color_screen")
            builder.setSmallIcon(R.drawable.ic_app_notification)
            builder.color = ContextCompat.getColor(this, R.color.color_notification)
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setContentIntent(pendingIntent)
            builder.setVisibility(1)
            builder.setAutoCancel(true)
            builder.priority = Notification.PRIORITY_HIGH
            // Set only when the image download succeeded.
            if (bm != null) builder.setLargeIcon(bm)
            val notification: Notification = builder.build()
            val notificationManager1 =
                getSystemService(NotificationManager::class.java)!!
            val v = AtomicInteger(0)
            notificationManager1.notify(v.incrementAndGet(), notification)
        }
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i("ThemeFireBaseService", "token firebase refreshed")
    }
}
