/*
 * Prepares a looping video in a VideoView, turning sound fully on or off. When fitScreen is set,
 * it scales the view along one axis so the video's aspect ratio matches the screen's.
 */
package app.util2

import android.media.MediaPlayer
import android.widget.VideoView
import app.viewmodels.AppProvider

class VideoPreparedListener(val videoView: VideoView, val soundOn: Boolean, val fitScreen: Boolean) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.setLooping(true)
        if (soundOn) {
            mp.setVolume(1f, 1f)
        } else {
            mp.setVolume(0f, 0f)
        }
        if (fitScreen) {
            val screenWidth = AppProvider.getContext().resources.displayMetrics.widthPixels
            val screenHeight = AppProvider.getContext().resources.displayMetrics.heightPixels
            val videoRatio = mp.videoWidth.toFloat() / mp.videoHeight
            val screenRatio = screenWidth.toFloat() / screenHeight
            // A 1920x1080 video (1.78) on a 1080x2340 screen (0.46) gives a scale near 3.85, which
            // stretches scaleX; a scale below 1 instead stretches scaleY by its inverse.
            val scale = videoRatio / screenRatio
            if (scale >= 1f) {
                videoView.scaleX = scale
            } else {
                videoView.scaleY = 1f / scale
            }
        }
    }
}
