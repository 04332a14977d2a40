/*
 * Handles two results for RingtoneFragment. A fragment result may ask for the write-settings
 * permission, and onFragmentResult then opens the system settings page through the fragment's
 * writeSettingsLauncher. When that page returns, onActivityResult checks Settings.System.canWrite
 * and logs a granted or a denied event.
 */
package fragments

import app.analytics.AnalyticsEvents
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.android.call.color.app.fragments.ringtone.RingtoneFragment

class RingtoneFragmentCallbacks(private val fragment: RingtoneFragment) : ActivityResultCallback<ActivityResult>,
    FragmentResultListener {

    /**
     * The result code is ignored and only the current permission state counts; nothing is logged
     * while the fragment is detached.
     */
    override fun onActivityResult(result: ActivityResult) {
        fragment.context?.let {
            if (Settings.System.canWrite(it))
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.WRITE_SETTINGS_GRANTED
                )
            else
                fragment.pushActionEvent("click",
                    AnalyticsEvents.WRITE_SETTINGS_DENIED
                )
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Only a bundle whose "action_done" is 2024 acts; getInt gives 0 for a missing key, so
        // such bundles do nothing.
        if (bundle.getInt("action_done") == 2024) {
            val context = fragment.context
            if (context == null || !Settings.System.canWrite(context)) {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                // The package URI opens the settings page for this app.
                intent.setData(Uri.parse("package:" + fragment.context?.packageName))
                fragment.writeSettingsLauncher.launch(intent)
            }
        }
    }
}
