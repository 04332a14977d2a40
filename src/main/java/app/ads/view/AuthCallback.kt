/*
 * Adapts an authentication handler's outcomes to two optional callbacks. Errors and failures show
 * a toast and then call onCancel, while success calls onSuccess with an empty string and 2 and
 * ignores the result.
 */
package app.ads.view

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import authentication.AuthenticationHandler
import authresult.AuthResult
import com.android.call.color.commons.extensions.toast
import com.android.call.color.commons.extensions.toastMessage
import com.callerscreen.colorphone.themes.callflash.R

class AuthCallback(
    activity: FragmentActivity, val onCancel: (() -> Unit)?, val onSuccess: ((String, Int) -> Unit)?
) : AuthenticationHandler() {

    val activity: Activity = activity

    override fun onError(i: Int, errString: CharSequence) {
        // Error codes 10 and 13 are not shown to the user
        if (i != 13 && i != 10) {
            activity.toastMessage(0, errString.toString())
        }
        // onCancel runs after every error, including the codes that show no toast.
        onCancel?.invoke()
    }

    override fun onFailed() {
        activity.toast(R.string.authentication_failed, 0)
        onCancel?.invoke()
    }

    override fun onSucceeded(result: AuthResult) {
        onSuccess?.invoke("", 2)
    }


}
