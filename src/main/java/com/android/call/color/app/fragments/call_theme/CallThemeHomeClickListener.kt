/*
 * Handles clicks on the call theme home screen, with the behaviour chosen by the action code given
 * at construction. Code 0 toggles a ringtone preview through viewModel.isPlaying. Turning it off
 * stops playback. Turning it on chooses a source, either a downloaded local file path or the
 * remote soundUrl, and starts a looping MediaPlayer stored in fragment.ringtonePlayer. When there
 * is no source it falls back to fragment.playRingtone. Any other code runs the back action through
 * fragment.actionWithAds.
 */
package com.android.call.color.app.fragments.call_theme

import androidx.appcompat.content.res.AppCompatResources
import app.analytics.AnalyticsEvents
import app.analytics.Logger2 as Logger
import com.android.call.color.commons.data.model.ThemeDetail
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.View
import com.android.call.color.commons.helpers.MediaFileHelper
import com.callerscreen.colorphone.themes.callflash.R
import app.fakecall.PlaybackStartListener
import app.viewmodels.AppProvider
import java.io.File

class CallThemeHomeClickListener(
    private val fragment: CallThemeHomeFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.pushActionEvent("click", AnalyticsEvents.BUTTON_CLICK)
                // The flag flips before playback is attempted. If the theme is null or an
                // exception is caught below, isPlaying still stays true and the next tap takes the
                // stop branch.
                if (fragment.viewModel.isPlaying) {
                    fragment.viewModel.isPlaying = false
                    fragment.stopRingtone()
                } else {
                    fragment.viewModel.isPlaying = true
                    // A theme not loaded yet leaves nothing to play.
                    val themeData = fragment.viewModel.themeState.value.data as ThemeDetail?
                    if (themeData != null) {
                        // Stops current playback before a new MediaPlayer replaces
                        // fragment.ringtonePlayer.
                        fragment.stopRingtone()
                        try {
                            // The icon switches to the sound drawable before any source is
                            // resolved, even if playback later fails.
                            fragment.binding.ringtoneIcon.setIcon(
                                AppCompatResources.getDrawable(AppProvider.getAppContext(), R.drawable.sound)
                            )
                            // For example, downloaded == true with a missing file gives a null
                            // path. A null ringtone skips this branch and also yields null from
                            // ringtone?.soundUrl. Either way soundUrl is null and the fallback
                            // below runs.
                            val soundUrl: String? = if (themeData.ringtone?.downloaded == true) {
                                val file: File? = MediaFileHelper.getRingtoneFile(
                                    themeData.ringtone!!.ringtoneId, themeData.ringtone!!.ringtoneFileName
                                )
                                file?.path
                            } else {
                                themeData.ringtone?.soundUrl
                            }

                            // The new player replaces fragment.ringtonePlayer before branching, so
                            // it is stored even when the fallback path is taken.
                            val player = MediaPlayer()
                            fragment.ringtonePlayer = player
                            if (soundUrl == null) {
                                // With no context (fragment detached) nothing plays.
                                fragment.context?.let { fragment.playRingtone(it) }
                            } else {
                                player.setDataSource(
                                    soundUrl
                                )
                                // MediaPlayer needs the data source, attributes and looping set
                                // before preparation.
                                fragment.ringtonePlayer?.setAudioAttributes(
                                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
                                )
                                fragment.ringtonePlayer?.isLooping = true
                                // The prepared callback is registered before prepareAsync so it
                                // cannot miss the ready event.
                                fragment.ringtonePlayer?.setOnPreparedListener(
                                    PlaybackStartListener(1)
                                )
                                fragment.ringtonePlayer?.prepareAsync()
                            }

                        } catch (e: Exception) {
                            // Failures from the icon, data source or prepare calls are logged, not
                            // rethrown.
                            Logger.logException("play ringtone: ", e)
                        }
                    }


                }
            }

            else -> {
                // Every action code other than 0 lands here.
                fragment.actionWithAds(CallThemeHomeFragmentSetupActionBack(fragment))
            }
        }
    }
}
