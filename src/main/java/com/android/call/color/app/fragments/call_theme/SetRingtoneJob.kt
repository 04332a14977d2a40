/*
 * Sets the current theme's ringtone as the device's default ringtone. It uses the local file when
 * the ringtone is marked downloaded, and soundUrl otherwise. invoke is an extension on
 * CoroutineScope, so callers need a scope receiver.
 */
package com.android.call.color.app.fragments.call_theme

import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import base.BaseActivity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.app.App
import com.android.call.color.commons.helpers.MediaFileHelper
import kotlinx.coroutines.CoroutineScope

class SetRingtoneJob(private val fragment: CallThemeHomeFragment) {
    suspend fun CoroutineScope.invoke() {
        val theme = fragment.viewModel.themeState.value.data as ThemeDetail?
        theme?.run {
            // If there is no ringtone, path is null, and an empty string is passed on in both
            // branches below.
            val path = if (ringtone?.downloaded == true) {
                MediaFileHelper.getRingtoneFile(
                    ringtone.ringtoneId,
                    ringtone.ringtoneFileName
                )?.path
            } else {
                ringtone?.soundUrl
            }
            // Before Android 10 the ringtone is set from the file path
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // With no fragment context, nothing is set.
                fragment.context?.let {
                    MediaFileHelper.setRingtoneFromFile(it as BaseActivity, path ?: "")
                }
            } else {
                // The path is converted by getAudioPath and parsed as a Uri. A null result skips
                // the change with no feedback.
                val ringtonePath =
                    MediaFileHelper.getAudioPath(App.instance, path ?: "")
                ringtonePath?.run {
                    // Exceptions from parsing or from setActualDefaultRingtoneUri are printed and
                    // swallowed. One such exception is a SecurityException when the app may not
                    // write system settings.
                    try {
                        val uri = Uri.parse(this)
                        RingtoneManager.setActualDefaultRingtoneUri(
                            App.instance,
                            RingtoneManager.TYPE_RINGTONE,
                            uri
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
