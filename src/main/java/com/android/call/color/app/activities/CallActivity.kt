/*
 * Runs the in-call screen around the primary call in CallRegistry. onCreate closes at once when
 * there is no current call; otherwise it wires the buttons, registers contactUpdater as a registry
 * listener and loads the caller, and onDestroy removes that listener and clears both handlers'
 * pending work. Caller refreshes go through handler as CallUiUpdateTask runnables, with showCaller
 * replacing the one pending updateRunnable. updateCallState switches between the incoming, ongoing
 * and two-call layouts from the primary state code. When no other live call is left, callEnded
 * runs once and posts the closing step.
 */
package com.android.call.color.app.activities

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telecom.Call
import android.view.View
import android.widget.ImageView
import java.io.File
import androidx.appcompat.app.AlertDialog
import app.ads.view.setGone
import app.ads.view.setVisible
import app.ads.view.setVisibleOrGone
import app.audio.ContactInfo
import app.ui.ActivityLongClickListener
import app.ui.AudioRouteComparator
import app.ui.CallActionClickListener
import app.ui.CallScreenRunnable
import app.ui.ContentDescriptionLongClickListener
import app.ui.InjectableCallActivity
import app.platform.CallPlatform
import app.ui.ThemeFlowCollector
import app.tasks.DispatchRunnable
import com.android.call.color.app.helpers.CallContactHelper
import com.android.call.color.app.helpers.CallManager
import com.android.call.color.app.models.AudioRoute
import com.android.call.color.app.models.ThemeAppModel
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.callerscreen.colorphone.themes.callflash.R
import x6.CallRegistry
import x6.CallSnapshot

/**
 * The in-call screen: the primary call's caller, state and controls, themed with the active theme
 * (background, avatar, buttons). It follows the calls through its [CallContactUpdater] in
 * CallRegistry and closes a few seconds after the last call ends.
 */
class CallActivity : InjectableCallActivity() {
    override val screen: String get() = "call_scr"
    override val context: Context get() = this

    lateinit var themeAppModel: ThemeAppModel
    /**
     * Built on first access; setContentView in onCreate touches it first, so the views exist
     * before any listener or update uses them.
     */
    val binding by lazy(CallActivityBindingLambda(this))

    /** [binding] under the name the screen's update task reads it by. */
    @JvmName("bindingOf")
    fun getBinding() = binding
    /**
     * UI updates and the call timer use separate main-looper handlers, so updateCallState can
     * clear the timer's ticks without dropping queued caller updates.
     */
    val handler = Handler(Looper.getMainLooper())
    val callTimerHandler = Handler(Looper.getMainLooper())
    /**
     * The last task showCaller posted, kept so it can be removed before the next one is posted.
     */
    var updateRunnable: Runnable = CallUiUpdateTask(this, null, 0)
    private val contactUpdater = CallContactUpdater(this)

    var contact: ContactInfo? = null
    var avatarUrl: String? = null

    /** The active theme's avatar file; the caller's avatar shows it. */
    var avatarCallAnimationSrc: String? = null
        set(value) {
            // The caller is shown again only once a contact has loaded; before that,
            // onCallContactLoaded calls showCaller and picks up the stored path.
            field = value
            if (contact != null) showCaller()
        }

    var isMicrophoneOff = false
    var isSpeakerOn = false
    var isCallEnded = false
    var callDuration = 0
    /**
     * Each view hidden by the dialpad, paired with the alpha to restore; hideDialpad fades each
     * one back to its value.
     */
    val viewsUnderDialpad = ArrayList<Pair<View, Float>>()
    /**
     * Half the screen height in pixels, e.g. 960f on a display 1920 pixels tall; hideDialpad
     * slides the dialpad down by this much.
     */
    val dialpadHeight: Float get() = resources.displayMetrics.heightPixels / 2f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets the call screen show over the lock screen and wake the display.
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        val call = CallRegistry.currentCall
        // With no current call there is nothing to show, so the screen closes before any listener
        // is registered, and return keeps initButtons and the theme collector from running.
        if (call == null) {
            finish()
            return
        }
        initButtons()
        // Paired with the remove in onDestroy; a listener left in the shared registry list would
        // keep this finished activity reachable.
        CallRegistry.listeners.add(contactUpdater)
        contactUpdater.updateContactInfo(call)
        // Each emitted theme state goes to a new ThemeFlowCollector of kind 0 bound to this
        // activity.
        themeAppModel.themeState.collectWhenActive(this) { ThemeFlowCollector(this, 0).emit(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        CallRegistry.listeners.remove(contactUpdater)
        // Dropping every pending message keeps queued caller updates and timer ticks from touching
        // views after destroy.
        handler.removeCallbacksAndMessages(null)
        callTimerHandler.removeCallbacksAndMessages(null)
    }

    private fun initButtons() = with(binding) {
        val activity = this@CallActivity
        // Kinds 0-2, 11 and 16-21 are the call controls; the dialpad keys below take 3-10 and
        // 12-15, so no code is used twice.
        callDecline.setOnClickListener(CallButtonListener(activity, 0))
        callManage.setOnClickListener(CallButtonListener(activity, 1))
        callEnd.setOnClickListener(CallButtonListener(activity, 2))
        callAccept.setOnClickListener(CallButtonListener(activity, 11))
        callToggleMicrophone.setOnClickListener(CallButtonListener(activity, 16))
        callToggleSpeaker.setOnClickListener(CallButtonListener(activity, 17))
        callDialpad.setOnClickListener(CallButtonListener(activity, 18))
        dialpadClose.setOnClickListener(CallButtonListener(activity, 19))
        callToggleHold.setOnClickListener(CallButtonListener(activity, 20))
        callAdd.setOnClickListener(CallButtonListener(activity, 21))
        callSwap.setOnClickListener(CallActionClickListener(0))
        callMerge.setOnClickListener(CallActionClickListener(1))
        // A long press on a control names it.
        for (button in listOf(callToggleMicrophone, callToggleSpeaker, callToggleHold, callDialpad, callAdd, callSwap, callMerge, callManage)) {
            button.setOnLongClickListener(ContentDescriptionLongClickListener(button, activity))
        }
        with(dialpadInclude) {
            // The keys in CallButtonListener's codes: 0-7 are 3-10, 8 and 9 are 12 and 13, then * and #.
            listOf(
                layoutFirst to 3, layoutSecond to 4, layoutThird to 5, layoutFourth to 6, layoutFifth to 7,
                layoutSixth to 8, layoutSeventh to 9, layoutEighth to 10, layoutNinth to 12, layoutTenth to 13,
                layoutEleventh to 14, layoutTwelfth to 15,
            ).forEach { (key, code) -> key.setOnClickListener(CallButtonListener(activity, code)) }
            // Only the first key, digit 0 by the code map above, gets a long press.
            layoutFirst.setOnLongClickListener(ActivityLongClickListener(activity, 0))
        }
    }

    /**
     * CallManager here is the helpers object imported from app.helpers, not the calls typealias.
     */
    fun endCall() = CallManager.hangUpPrimaryCall()

    fun dialpadPressed(char: Char) {
        // The tone is started and stopped at once, so each key press gives a short DTMF burst;
        // with no current call only the typed text changes.
        CallRegistry.currentCall?.run {
            playDtmfTone(char)
            stopDtmfTone()
        }
        binding.dialpadInput.append(char.toString())
    }

    fun updateToggleButton(button: ImageView, isOn: Boolean) {
        button.isActivated = isOn
    }

    fun updateMicrophoneButton() = updateToggleButton(binding.callToggleMicrophone, isMicrophoneOff)

    fun updateAudioRoute(route: AudioRoute) {
        // Any route other than SPEAKER, such as a wired headset, counts as speaker off.
        isSpeakerOn = route == AudioRoute.SPEAKER
        updateToggleButton(binding.callToggleSpeaker, isSpeakerOn)
    }

    /** Lets the user pick one of [routes], the likeliest first. */
    fun showAudioRoutePicker(routes: Array<AudioRoute>, cancelable: Boolean) {
        // The tapped index refers to this sorted list, so sorted, not routes, must give both the
        // labels and the chosen route's code; with no call service the tap does nothing.
        val sorted = routes.sortedWith(AudioRouteComparator())
        AlertDialog.Builder(this)
            .setTitle(R.string.call_choose_audio_route)
            .setItems(sorted.map { getString(it.stringRes) }.toTypedArray()) { _, which ->
                CallRegistry.service?.setAudioRoute(sorted[which].code)
            }
            .setCancelable(cancelable)
            .show()
    }

    fun hideDialpad() {
        // The overlay goes at once while the dialpad fades out and drops by dialpadHeight over 200
        // ms; CallScreenRunnable kind 1 runs when the animation ends.
        binding.overlay.setGone()
        binding.dialpadWrapper.animate()
            .withEndAction(CallScreenRunnable(this, 1))
            .setDuration(200)
            .alpha(0f)
            .translationY(dialpadHeight)
            .start()
        // The views under the dialpad reappear and scale back to full size and their saved alpha.
        for ((view, alpha) in viewsUnderDialpad) {
            view.setVisible()
            view.animate().scaleX(1f).scaleY(1f).alpha(alpha).setDuration(250).start()
        }
    }

    fun onCallContactLoaded(call: Call, contact: ContactInfo) {
        this.contact = contact
        // An empty image URI becomes null, so later code only has to test for null.
        avatarUrl = contact.imageUri.ifEmpty { null }
        showCaller()
    }

    /** Shows the caller; the theme's avatar goes first. */
    private fun showCaller() {
        // Removing the old task first keeps at most one caller update queued from here. The
        // theme's avatar is decoded on the calling thread; the bitmap is null when the path is
        // null, the file is missing or decoding fails.
        handler.removeCallbacks(updateRunnable)
        updateRunnable = CallUiUpdateTask(this, avatarCallAnimationSrc?.let { path -> File(path).takeIf { it.exists() }?.inputStream()?.use { BitmapFactory.decodeStream(it) } }, 0)
        handler.post(updateRunnable)
    }

    fun updateSimInfo() = binding.callSimImage.setGone()

    fun loadImageWallpaperCall(theme: ThemeDetail) {
        binding.bgView.setVisible()
        theme.wallpaper?.displayToImage(binding.bgView)
    }

    fun refreshCallUi() = updateCallState()

    /** Shows the primary call's state: ringing, in call, on hold, dialing, or ended. */
    fun updateCallState() {
        val call = CallRegistry.currentCall
        val state = CallManager.getPrimaryCallStateCode()
        // A null call or a DISCONNECTED or DISCONNECTING state all count as the primary call
        // going. E.g. with A disconnecting as current and B on hold, B is neither A nor
        // DISCONNECTED, so none is false and callEnded is skipped.
        if (call == null || state == Call.STATE_DISCONNECTED || state == Call.STATE_DISCONNECTING) {
            // With another call left, the screen stays and shows it once the service makes it primary.
            if (CallRegistry.calls.none { it !== call && CallPlatform.stateOf(it) != Call.STATE_DISCONNECTED }) callEnded()
            // Returns in both cases, so the ringing, timer and two-call views are not updated for
            // a call that is going.
            return
        }
        // Ringing shows the answer and decline holder; every other live state shows the ongoing
        // controls.
        val isRinging = state == Call.STATE_RINGING
        binding.incomingCallHolder.setVisibleOrGone(isRinging)
        binding.ongoingCallHolder.setVisibleOrGone(!isRinging)
        // The timer (DispatchRunnable kind 15) shows the active call's duration, ticking each second.
        callTimerHandler.removeCallbacksAndMessages(null)
        // The old ticks were just cleared, so leaving ACTIVE stops the count and each ACTIVE
        // update starts a single chain. Other states get a label instead; e.g. STATE_CONNECTING
        // falls to call_dialing.
        if (state == Call.STATE_ACTIVE) DispatchRunnable(this, 15).run()
        else binding.callStatusLabel.text = when (state) {
            Call.STATE_RINGING -> getString(R.string.call_incoming)
            Call.STATE_HOLDING -> getString(R.string.call_on_hold)
            else -> getString(R.string.call_dialing)
        }
        // Only a Dual snapshot has a second call; any other snapshot, or null, gives null and the
        // single-call controls.
        val second = (CallManager.getCallState() as? CallSnapshot.Dual)?.second
        binding.controlsSingleCall.setVisibleOrGone(second == null)
        binding.controlsTwoCalls.setVisibleOrGone(second != null)
        binding.onHoldStatusHolder.setVisibleOrGone(second != null)
        if (second != null) {
            // The second call's contact arrives in a callback and is posted through handler, so
            // CallUiUpdateTask kind 1 touches the views on the main looper.
            CallContactHelper.getCallContact(applicationContext, second) { handler.post(CallUiUpdateTask(this, it, 1)) }
        }
    }

    private fun callEnded() {
        // The flag makes this run once even when several updates see the calls end; nothing in
        // this class resets it.
        if (isCallEnded) return
        isCallEnded = true
        binding.incomingCallHolder.setGone()
        // Posted rather than run at once, so the closing step follows any caller update already
        // queued on handler.
        handler.post(CallScreenRunnable(this, 0))
    }

    companion object {
        /** The intent that brings the call screen up (app.ui.CallIntentFactory). */
        fun createCallIntent(context: Context) = app.ui.CallIntentFactory.createCallIntent(context)
    }
}
