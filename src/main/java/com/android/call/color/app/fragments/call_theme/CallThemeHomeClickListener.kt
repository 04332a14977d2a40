package com.android.call.color.app.fragments.call_theme

import app.analytics.AnalyticsEvents
import analytics.Logger
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.View
import com.android.call.color.commons.helpers.MediaFileHelper
import com.callerscreen.colorphone.themes.callflash.R
import app.fakecall.PlaybackStartListener
import app.viewmodels.AppProvider
import app.viewmodel.UiState
import java.io.File

/**
 * Action 0 toggles the ringtone preview; any other value runs the back action behind an ad.
 */
class CallThemeHomeClickListener(
    private val fragment: CallThemeHomeFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.pushActionEvent("click", AnalyticsEvents.BUTTON_CLICK)
                if (fragment.viewModel.isPlaying) {
                    fragment.viewModel.isPlaying = false
                    fragment.stopRingtone()
                } else {
                    fragment.viewModel.isPlaying = true
                    // Assumes themeState holds UiState.Success; any other state throws here,
                    // outside the try below.
                    val themeData = (fragment.viewModel.themeState.value as UiState.Success).data
                    if (themeData != null) {
                        // Stops current playback before a new MediaPlayer replaces
                        // fragment.mediaPlayer.
                        fragment.stopRingtone()
                        try {
                            fragment.binding.ringtoneIcon.setIcon(
                                h.a_2.a(AppProvider.getAppContext(), R.drawable.sound)
                            )
                            // Downloaded ringtones play from the local file, others from soundUrl.
                            // A downloaded ringtone whose file lookup returns null falls to the
                            // default path below.
                            val soundUrl: String? = if (themeData.ringtone?.downloaded == true) {
                                val file: File? = MediaFileHelper.getRingtoneFile(
                                    themeData.ringtone!!.ringtoneId, themeData.ringtone!!.ringtoneFileName
                                )
                                file?.path
                            } else {
                                themeData.ringtone?.soundUrl
                            }

                            val player = MediaPlayer()
                            fragment.mediaPlayer = player
                            if (soundUrl == null) {
                                // With no source, playRingtone handles playback and the new player
                                // is never prepared.
                                fragment.context?.let { fragment.playRingtone(it) }
                            } else {
                                player.setDataSource(
                                    soundUrl
                                )
                                fragment.mediaPlayer?.setAudioAttributes(
                                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
                                )
                                // Loops until the next click stops it.
                                fragment.mediaPlayer?.isLooping = true
                                fragment.mediaPlayer?.setOnPreparedListener(
                                    PlaybackStartListener(1)
                                )
                                // Prepares off the UI thread, which matters for remote URLs;
                                // playback starts in the prepared listener.
                                fragment.mediaPlayer?.prepareAsync()
                            }

                        } catch (e: Exception) {
                            // setDataSource and prepare errors end here; isPlaying stays true, so
                            // the next click takes the stop branch.
                            Logger.logException("play ringtone: ", e)
                        }
                    }


                }
            }

            else -> {
                fragment.runActionWithAds(CallThemeHomeFragmentSetupActionBack(fragment))
            }
        }
    }
}
