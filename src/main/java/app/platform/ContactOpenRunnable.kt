package app.platform

import android.content.Intent
import android.net.Uri
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.startActivitySafely

/** Opens the contact [uri] in the phone's contacts app. */
class ContactOpenRunnable(private val activity: BaseActivity, private val uri: Uri) : Runnable {
    override fun run() {
        activity.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
    }
}
