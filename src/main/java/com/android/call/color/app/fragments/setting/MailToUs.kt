/*
 * Builds a mailto link with a fixed recipient, a subject naming the app and a prompt body, then
 * asks the system to open a mail app with it; launch failures are silently swallowed.
 */
package com.android.call.color.app.fragments.setting

import android.content.Intent
import android.net.Uri

suspend fun mailToUs(appName: String?, fragment: DialogRateFragment) {
    try {
        // Subject and body are encoded separately, so spaces stay valid; a null appName appears in
        // the subject as the text "null".
        val uri = Uri.parse(
            "mailto:feedback@mail.example?subject=" + Uri.encode("Feed back for $appName") + "&body=" + Uri.encode(
                "Please write your opinion in here: "
            )
        )
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(uri)
        fragment.startActivity(intent)
    } catch (ignored: Exception) {
    }
}
