/*
 * Toggles preview playback of the loaded theme's ringtone and switches the sound icon to match.
 * Checking it stops any current playback and resolves a local file path or the sound URL. It then
 * plays the ringtone looping through a new MediaPlayer once async preparation is done; with no
 * path, the context's playRingtone is used instead. Unchecking shows the mute icon and stops
 * playback.
 */
package com.android.call.color.app.fragments.custom_theme

import app.analytics.Logger2
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.appcompat.content.res.AppCompatResources
import com.android.call.color.commons.helpers.MediaFileHelper
import com.callerscreen.colorphone.themes.callflash.R

internal suspend fun CustomThemeFragment.handlePlayRingtone(isChecked: Boolean) {
    if (isChecked) {
        context?.apply {
            defaultArg.soundAdd.setIcon(AppCompatResources.getDrawable(this, R.drawable.sound))
        }
        // With no theme data loaded nothing plays, although the icon has already changed.
        val ringtone = viewModel.themeData.value.data

        ringtone?.let {
            // Earlier playback is stopped before ringtonePlayer is replaced.
            stopRingtone()
            try {
                val path =
                    if (it.ringtone?.downloaded == true) {
                        MediaFileHelper.getRingtoneFile(
                            it.ringtone!!.ringtoneId,
                            it.ringtone!!.ringtoneFileName
                        )?.path
                    } else {
                        it.ringtone?.soundUrl
                    }
                // A new player is assigned even when path is null and sound comes from
                // playRingtone instead.
                ringtonePlayer = MediaPlayer()
                if (path == null) {
                    context?.playRingtone()
                } else {
                    ringtonePlayer!!.setDataSource(path)
                    ringtonePlayer?.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build()
                    )
                    ringtonePlayer?.isLooping = true
                    ringtonePlayer?.setOnPreparedListener { player -> player.start() }
                    // Async preparation keeps a remote URL from blocking, and start happens in the
                    // prepared listener; failures from setDataSource are logged below.
                    ringtonePlayer?.prepareAsync()
                }
            } catch (e: Exception) {
                Logger2.logException("play ringtone: ", e)
            }
        }
    } else {
        context?.apply {
            defaultArg.soundAdd.setIcon(AppCompatResources.getDrawable(this, R.drawable.mute))
        }
        stopRingtone()
    }
}
