/*
 * Places an outgoing call for an ACTION_CALL intent that carries a data URI; any other intent
 * shows an error toast and closes. If the app is not the default dialer it asks to become one
 * first, and the result for request code 1007 either sends the user to the app's settings page or
 * places the call. startCall rejects blocked numbers, picks a phone account handle through
 * getHandleToUse, then hands the URI to TelecomManager with audio-only, speaker-off extras. Every
 * path ends in finish.
 */
package com.android.call.color.app.activities

import app.analytics.ScreenNames
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.telecom.TelecomManager
import android.widget.Toast
import androidx.core.net.toUri
import com.android.call.color.app.extensions.getHandleToUse
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.getTelecomManager
import com.android.call.color.commons.extensions.requestDefaultDialer
import com.android.call.color.commons.extensions.showToast
import app.analytics.Logger2
import com.android.call.color.commons.extensions.isDefaultDialer
import com.android.call.color.commons.extensions.isNumberBlocked
import com.callerscreen.colorphone.themes.callflash.R

class DialerActivity : BaseActivity() {

    override val context: Context
        get() = this

    override val screen: String
        get() = ScreenNames.DIALER

    /**
     * Stored in onCreate so that startCall can still use it after the default-dialer result comes
     * back; it stays null until then.
     */
    private var uri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent?.action == Intent.ACTION_CALL && intent?.data != null) {
            uri = intent.data
            if (!isDefaultDialer(this)) {
                // The call is put off until the request-code 1007 result reaches onActivityResult.
                requestDefaultDialer()
            } else {
                startCall()
            }
        } else {
            showToast(this, R.string.unknown_error_occurred, Toast.LENGTH_SHORT)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Default-dialer status is checked again rather than resultCode; if the app is still not
        // default, the system details page for this package opens with a long hint toast. Errors
        // there are ignored and the activity finishes either way.
        if (requestCode == 1007 && !isDefaultDialer(this)) {
            try {
                Intent(ACTION_APPLICATION_DETAILS_SETTINGS).also {
                    it.data = "package:${packageName}".toUri()
                    startActivity(it)
                }
                showToast(this, R.string.default_phone_app_prompt, Toast.LENGTH_LONG)
            } catch (ignore: Exception) {
            }
            finish()
        } else if (requestCode == 1007) {
            // The app is now the default dialer, so the stored URI is dialed.
            startCall()
        }
    }

    private fun startCall() {
        try {
            // The URI "tel:123" is checked as "123" against the phone's block list.
            if (isNumberBlocked(Uri.decode(uri.toString().replace("tel:", "")))) {
                showToast(this, R.string.calling_blocked_number, Toast.LENGTH_SHORT)
                finish()
                return
            }

            // Keeps the full URI string, for example "tel:123", unlike the stripped form used for
            // the block check.
            val number = uri.toString()
            getHandleToUse(intent = intent, phoneNumber = number, onFinish = {}) { handle ->
                    if (handle != null) {
                        // Names the chosen account and starts the call as audio only, with the
                        // speakerphone off.
                        val extras = Bundle().apply {
                            putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle)
                            putBoolean(TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE, false)
                            putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false)
                        }
                        // The original URI is passed, not the number string.
                        getTelecomManager(this).placeCall(uri, extras)
                    }

                    // Runs whether or not a handle was found, so a null handle closes the screen
                    // without calling.
                    finish()
                }
        } catch (e: Exception) {
            // Any failure while checking or placing the call is logged, and the activity closes.
            Logger2.logError("startCall: ", e)
            finish()
        }
    }
}
