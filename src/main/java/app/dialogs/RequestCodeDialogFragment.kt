/*
 * Carries a request code through a dialog fragment's recreation and reports it when the dialog is
 * cancelled. The code is read from saved state or arguments under one key and saved back, and on
 * cancel it goes to AnalyticsTracker, then to a listening parent fragment or else the activity.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import o7.RequestCodeListener
import ta.AnalyticsTracker

abstract class RequestCodeDialogFragment : DialogFragment() {

    var requestCode = 0

    final override fun onCancel(dialog: DialogInterface) {
        val requestCode = requestCode
        val track = AnalyticsTracker
        track.setRequestCodeAsScreen(requestCode)
        val parent = parentFragment
        // A listening parent fragment takes precedence, and the return keeps the activity from
        // also being notified.
        if (parent != null && parent is RequestCodeListener) {
            parent.logActivityResult(requestCode)
            return
        }
        val activity = activity
        if (activity != null && activity is RequestCodeListener) {
            activity.logActivityResult(requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state wins over the arguments; without either the current value is kept.
        if (savedInstanceState != null) {
            // Bundle.getInt yields 0 if the key is absent.
            requestCode = savedInstanceState.getInt(KEY_REQUEST_CODE)
        } else {
            val arguments = arguments
            if (arguments != null) {
                requestCode = arguments.getInt(KEY_REQUEST_CODE)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_REQUEST_CODE, requestCode)
    }

    companion object {
        private const val KEY_REQUEST_CODE = "extra_request_code"
    }
}
