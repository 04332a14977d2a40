/*
 * Opens an email composer with a fixed recipient, subject and body, and quietly ignores every
 * failure.
 */
package com.android.call.color.app.fragments.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

internal suspend fun SettingsFragment.sendFeedback(feedbackTitle: String) {
    try {
        val feedbackEmail = "feedback@mail.example"
        val emailSubject = "Feed back for $feedbackTitle"
        val emailBody = "Please write your opinion in here: "

        // Subject and body are passed through Uri.encode so their spaces and symbols survive
        // inside the mailto query.
        val uri =
            "mailto:$feedbackEmail" + "?subject=" + Uri.encode(emailSubject) + "&body=" + Uri.encode(
                emailBody
            )

        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(uri)
        }
        // The inner catch covers having no email app; the outer one swallows any other exception.
        try {
            startActivity(emailIntent)
        } catch (ex: ActivityNotFoundException) {
            // không có ứng dụng nhận email thì bỏ qua
        }
    } catch (ignore: Exception) {
    }

}
