/*
 * Routes each click on the in-call screen to CallActivity, to the call and in-call service held in
 * CallHolder, or to CallManager, picking the branch by the integer code fixed at construction.
 * Dialpad keys only forward a character to activity.dialpadPressed. The mute, audio-route, dialpad
 * and hold branches read or change state on the activity and then refresh its views. Codes are not
 * contiguous: 11 answers the call, so '8' is code 12. Codes 0 and 2 both end the call, and any
 * unmatched value, including negatives or anything above 20, opens DialpadActivity.
 */
package com.android.call.color.app.activities

import android.content.Intent
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.android.call.color.app.helpers.CallManager
import com.android.call.color.app.models.AudioRoute
import com.callerscreen.colorphone.themes.callflash.R
import androidx.core.view.children
import telecom.CallHolder
import app.util2.ActivityUtils
import app.ads.view.isVisible
import app.ads.view.setInvisible
import app.ads.view.setVisible
import app.ads.view.setVisibleOrGone

// One listener type serves every call-screen button; action selects the button's behaviour.
class CallButtonListener(val activity: CallActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.endCall()
            1 -> activity.startActivity(Intent(activity, ConferenceActivity::class.java))
            2 -> activity.endCall()
            3 -> activity.dialpadPressed('0')
            4 -> activity.dialpadPressed('1')
            5 -> activity.dialpadPressed('2')
            6 -> activity.dialpadPressed('3')
            7 -> activity.dialpadPressed('4')
            8 -> activity.dialpadPressed('5')
            9 -> activity.dialpadPressed('6')
            10 -> activity.dialpadPressed('7')
            // Answers as audio only; when CallHolder has no call the safe call does nothing.
            11 -> CallHolder.call?.answer(VideoProfile.STATE_AUDIO_ONLY)
            12 -> activity.dialpadPressed('8')
            13 -> activity.dialpadPressed('9')
            14 -> activity.dialpadPressed('*')
            15 -> activity.dialpadPressed('#')
            16 -> {
                // The flag is flipped first, then pushed to both the AudioManager and the in-call
                // service so they agree, and the button is redrawn from the flag last.
                activity.isMicrophoneOff = !activity.isMicrophoneOff
                ActivityUtils.getAudioManager(activity).setMicrophoneMute(activity.isMicrophoneOff)
                CallHolder.inCallService?.setMuted(activity.isMicrophoneOff)
                activity.updateMicrophoneButton()
            }
            17 -> {
                // When Bluetooth is available a two-way toggle cannot cover every route, so a
                // picker is shown; otherwise isSpeakerOn decides whether to switch to
                // earpiece/wired or to speaker.
                val supportedAudioRoutes = CallManager.getSupportedAudioRoutes()
                if (supportedAudioRoutes.contains(AudioRoute.BLUETOOTH)) {
                    activity.showAudioRoutePicker(supportedAudioRoutes, true)
                } else if (activity.isSpeakerOn) {
                    CallHolder.inCallService?.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE)
                } else {
                    CallHolder.inCallService?.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
                }
            }
            18 -> {
                // One button both opens and closes the dialpad, judged by the wrapper's current
                // visibility.
                if (activity.binding.dialpadWrapper.isVisible()) {
                    activity.hideDialpad()
                } else {
                    activity.binding.overlay.setVisible()
                    activity.binding.dialpadWrapper.run {
                        // The panel starts one dialpad height lower and fully transparent, so the
                        // 200 ms animation slides it up while fading it in; it becomes visible
                        // only as the animation starts.
                        translationY = activity.dialpadHeight
                        alpha = 0f
                        animate()
                            .withStartAction { setVisible() }
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setDuration(200)
                            .alpha(1f)
                            .translationY(0f)
                            .start()
                    }
                    activity.binding.dialpadInput.setText("")
                    // Cleared first so repeated opens don't pile up entries; each currently
                    // visible child of ongoingCallHolder is stored paired with its alpha at this
                    // moment.
                    activity.viewsUnderDialpad.clear()
                    activity.viewsUnderDialpad.addAll(
                        activity.binding.ongoingCallHolder.children
                            .filter { it.isVisible() }
                            .map { it to it.alpha }
                    )
                    // Each recorded view shrinks to zero on both axes and fades out over 250 ms,
                    // then is set invisible; ViewPropertyAnimator starts on its own without
                    // start().
                    for ((viewUnder, _) in activity.viewsUnderDialpad) {
                        viewUnder.animate().scaleX(0f).alpha(0f).withEndAction { viewUnder.setInvisible() }
                            .setDuration(250)
                        viewUnder.animate().scaleY(0f).alpha(0f).withEndAction { viewUnder.setInvisible() }
                            .setDuration(250)
                    }
                }
            }
            19 -> activity.hideDialpad()
            20 -> {
                // The state is read before toggling, so newVisibility is the state after it. For
                // example, HOLDING leads to unhold, so newVisibility is false, the description
                // becomes hold_call and the label is hidden.
                val isOnHold = CallManager.getPrimaryCallStateCode() == Call.STATE_HOLDING
                if (isOnHold) CallHolder.call?.unhold() else CallHolder.call?.hold()
                val newVisibility = !isOnHold
                activity.updateToggleButton(activity.binding.callToggleHold, newVisibility)
                activity.binding.callToggleHold.contentDescription =
                    activity.getString(if (newVisibility) R.string.resume_call else R.string.hold_call)
                activity.binding.holdStatusLabel.setVisibleOrGone(newVisibility)
            }
            else -> {
                val intent = Intent(activity.applicationContext, DialpadActivity::class.java)
                // NO_HISTORY keeps DialpadActivity out of the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                activity.startActivity(intent)
            }
        }
    }
}
