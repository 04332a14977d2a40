/*
 * Simulates an incoming video call for a FakeCallEntity passed in the launching intent, with the
 * screen driven by a CallState flow held in DummyViewModel. onCreate inflates the layout, sets up
 * banner and interstitial ads from remote config, restores saved flags, and then collects
 * callState. INIT and IDLE show the ringing screen with a looping ringtone. CALL_STARTED switches
 * to the ongoing view with background media and an optional front camera preview, and CALL_END
 * shows a blurred avatar with a duration summary. onResume and onPause stop and restart the
 * ringtone and media around that flow.
 */
package com.android.call.color.app.activities.fake_call

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import com.callerscreen.colorphone.themes.callflash.R
import com.android.call.color.commons.data.entities.AnimFakeCallType
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.android.call.color.commons.extensions.hasPermissionType
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.setLightNavigationBars
import com.android.call.color.commons.utilities.extensions.setLightStatusBars
import com.android.call.color.commons.utilities.extensions.setNavigationBarColor
import com.android.call.color.commons.utilities.extensions.setStatusBarColor
import app.ads.view.setGone
import app.ads.view.setVisible
import app.ads.view.setDebouncedClickListener as setDebouncedClick
import app.blur.BlurTransformation
import app.fakecall.BannerAdListener
import app.fakecall.DummyCallBaseActivity
import app.fakecall.PlaybackStartListener
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.ImageLoader
import app.analytics.Logger2
import app.tasks.DispatchRunnable
import app.ui.binding.DummyCallBinding
import app.util2.ActivityUtils
import app.util2.AppHelpers
import app.viewmodels.AppProvider
import java.io.IOException

class DummyCallActivity : DummyCallBaseActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var binding: DummyCallBinding
    /**
     * Only playRingtone and stopRingtone touch this player; it is null whenever no ringtone is
     * loaded.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Read from the "dummy_item" extra; when it is null no state collection starts and the layout
     * keeps its inflated defaults.
     */
    private var fakeCall: FakeCallEntity? = null
    /**
     * Saved as a Long across recreation, shown on the ended screen when greater than zero, and
     * appended to the call duration analytics event.
     */
    var duration: Int = 0
    private var wasReturned = false
    /**
     * onResume restarts the ringtone only while this is true; declining and starting the call both
     * clear it.
     */
    private var shouldPlayRingtone = false
    /**
     * True from CALL_STARTED until CALL_END, so onResume knows to show the background media again.
     */
    var isCallOngoing = false
    override val context: Context get() = this@DummyCallActivity
    /**
     * True after a restore from a saved bundle, so onCreate keeps the view model's current state
     * instead of resetting it to INIT.
     */
    private var isRecreated = false
    private val viewModel: DummyViewModel by viewModels()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Passed as the screen name to every ad call and exposed through screen; it moves from
     * coming_call_scr to detail_call_scr to return_scr as the state advances.
     */
    private var currentScreen: String = "coming_call_scr"
    override val screen: String get() = currentScreen
    /**
     * Posted to the main-looper handler on CALL_STARTED and removed on CALL_END.
     */
    private val callEndRunnable =
        DispatchRunnable(this@DummyCallActivity, 16)


    /**
     * Links the permission request in onCreate to its answer in onRequestPermissionsResult.
     */
    private val cameraRequestCode = 1001

    /**
     * Makes both bars transparent and uses light bar icons only when the theme is not dark.
     */
    override fun setupSystemBars() {
        setStatusBarColor(0)
        setLightStatusBars(!ActivityUtils.isDarkTheme(resources))
        setNavigationBarColor(0)
        setLightNavigationBars(!ActivityUtils.isDarkTheme(resources))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the navigation bar again each time focus returns, because a swipe brings it back
        // only for a short time.
        if (hasFocus) {
            val controller = WindowCompat.getInsetsController(
                window, window.decorView
            )
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.navigationBars())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the content is laid out behind the system bars from the
        // first frame.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        binding = DummyCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Requests the camera at launch; if the user grants it, onRequestPermissionsResult starts
        // the preview.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA), cameraRequestCode
            )
        }

        // The remote value defaults to 1. A value of 0 hides the banner, 1 loads an inline banner,
        // and any other value, for example 2, loads a collapsible banner.
        when (AdsSetup.getRemoteLong(
            defaultValue = 1L,
            key = "enable_banner_ads_fake_call"
        ).toInt()) {
            0 -> {
                binding.adsBanner.setGone()
            }

            1 -> {
                binding.adsBanner.setVisible()
                binding.adsBanner.loadInlineBanner(
                    this,
                    "ca-app-pub-0000000000000000/0000000000",
                    currentScreen,
                    BannerAdListener(this, 1)
                )
            }

            else -> {
                binding.adsBanner.setVisible()
                binding.adsBanner.loadCollapsibleBanner(
                    this, currentScreen,
                    BannerAdListener(this, 0)
                )
            }
        }

        // The same flag also decides whether actionWithAds shows an interstitial before closing.
        if (AdsSetup.getRemoteBoolean(
                key = "enable_inter_auto_show"
            )
        ) {
            viewModel.loadOrShowAds(
                context = this, screen = currentScreen,
                keyConfig = "enable_inter_fake_call"
            )
        }

        isRecreated = if (savedInstanceState != null) {
            savedInstanceState.getBoolean("isRecreated", false)
        } else false

        // Stored as a Long in onSaveInstanceState, so it is narrowed back to Int here; it is 0 on
        // a fresh launch.
        duration = if (savedInstanceState != null) {
            savedInstanceState.getLong("duration").toInt()
        } else 0

        // From API 33 the typed overload is used; older releases fall back to the untyped call.
        fakeCall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("dummy_item", FakeCallEntity::class.java)
        } else {
            intent.getParcelableExtra("dummy_item")
        }

        fakeCall?.apply {
            // Without this check, a rotation during an ongoing or ended call would send the screen
            // back to ringing.
            if (!isRecreated) {
                viewModel.setState(CallState.INIT)
            }
            // Each emitted state sets the visibility of every view it depends on and reassigns the
            // click listeners, so the same state can be applied again without leftovers from an
            // earlier one.
            collectWhenActive(viewModel.callState, this@DummyCallActivity) { state ->
                when (state) {
                    CallState.INIT, CallState.IDLE -> {
                        // playRingtone releases any earlier player first, so repeated INIT or IDLE
                        // emissions never leave two players sounding.
                        playRingtone()
                        binding.overlay.setVisible()
                        binding.incomingCallHolder.setVisible()
                        binding.ongoingCallHolder.setGone()
                        binding.callerAvatar.setVisible()
                        binding.callerNameLabel.setVisible()
                        binding.callStatusLabel.setVisible()
                        binding.callerNameLabel.text = name
                        binding.callStatusLabel.setText(getString(R.string.incoming_call_video))
                        ImageLoader.loadImageCropped(image_thumb, binding.callerAvatar)
                        ImageLoader.loadImageCropped(image_url, binding.bgView)
                        binding.callDecline.setDebouncedClick {
                            pushActionEvent(
                                "click",
                                AnalyticsEvents.declineCall
                            )
                            // Keeps onResume from restarting the ringtone after the call is
                            // declined.
                            shouldPlayRingtone = false
                            viewModel.setState(CallState.CALL_END)
                        }

                        binding.callAccept.setDebouncedClick {
                            pushActionEvent(
                                "click",
                                AnalyticsEvents.acceptCall
                            )
                            viewModel.setState(CallState.CALL_STARTED)
                        }

                        // Plays the shake animation on the accept button to draw attention to it.
                        val animation = AnimationUtils.loadAnimation(this@DummyCallActivity, R.anim.scale_and_shake)
                        binding.callAccept.startAnimation(animation)
                    }

                    CallState.CALL_STARTED -> {
                        currentScreen = "detail_call_scr"
                        shouldPlayRingtone = false
                        isCallOngoing = true
                        // Stops the ringtone before the call media appears so the two never
                        // overlap.
                        stopRingtone()
                        showMediaByType(this)
                        binding.overlay.setGone()
                        binding.incomingCallHolder.setGone()
                        binding.ongoingCallHolder.setVisible()
                        binding.duration.setVisible()
                        binding.callerAvatar.setGone()
                        binding.callerNameLabel.setGone()
                        binding.callStatusLabel.setGone()
                        // The viewfinder is shown and bound only when this permission check
                        // passes; otherwise it keeps its earlier visibility.
                        if (hasPermissionType(
                                3,
                                this@DummyCallActivity
                            )
                        ) {
                            binding.viewFinder.setVisible()
                            initCameraProvider()
                        }
                        // Removing first means that entering CALL_STARTED again never leaves two
                        // copies of the runnable queued.
                        handler.removeCallbacks(callEndRunnable)
                        handler.post(callEndRunnable)

                        binding.endCallVideo.setDebouncedClick {
                            pushActionEvent(
                                "click",
                                AnalyticsEvents.endCall
                            )
                            // The event name is the duration appended to the callDuration prefix,
                            // for example the prefix followed by 42 when duration is 42.
                            pushActionEvent(
                                "click",
                                "${AnalyticsEvents.callDuration}${this@DummyCallActivity.duration}"
                            )
                            viewModel.setState(CallState.CALL_END)
                        }
                    }

                    CallState.CALL_END -> {
                        currentScreen = "return_scr"
                        isCallOngoing = false
                        stopRingtone()
                        wasReturned = true
                        // Removing the pending runnable stops anything it would post after the
                        // call has ended.
                        handler.removeCallbacks(callEndRunnable)
                        binding.incomingCallHolder.setGone()
                        binding.videoView.setGone()
                        binding.viewFinder.setGone()
                        binding.duration.setGone()
                        binding.callerAvatar.setVisible()
                        binding.callStatusLabel.setVisible()
                        binding.callerNameLabel.setVisible()
                        binding.ongoingCallHolder.setGone()

                        // Uses an empty string when there is no thumbnail. The try block only
                        // catches exceptions thrown while building the Glide request, not load
                        // failures reported later.
                        val avatarUrl = this@DummyCallActivity.fakeCall?.image_thumb ?: ""
                        val blurView = binding.bgView
                        try {
                            Glide.with(AppProvider.context())
                                .load(avatarUrl)
                                .transform(BlurTransformation(AppProvider.context()))
                                .into(blurView)
                        }catch (e: Exception) {
                            Logger2.logException("Load image error : ", e)
                        }

                        binding.bgView.setVisible()
                        // With duration 0 the label shows only the ended text; with a positive
                        // value it shows the formatted duration followed by the ended text in
                        // parentheses.
                        if (this@DummyCallActivity.duration > 0) {
                            binding.callStatusLabel.text = "${AppHelpers.formatDuration(this@DummyCallActivity.duration)} (${
                                getString(R.string.call_ended)
                            })"
                        } else {
                            binding.callStatusLabel.text = getString(R.string.call_ended)
                        }

                        binding.icClose.setVisible()
                        binding.returnCall.setVisible()
                        // Both this button and returnCall only log their own analytics event and
                        // then finish, possibly after an interstitial.
                        binding.icClose.setOnClickListener {
                            pushActionEvent("click", AnalyticsEvents.closeCall)
                            actionWithAds { finish() }
                        }
                        binding.returnCall.setDebouncedClick {
                            pushActionEvent(
                                "click",
                                AnalyticsEvents.returnCall
                            )

                            actionWithAds { finish() }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because only CAMERA was requested under this code.
        if (requestCode == cameraRequestCode && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            initCameraProvider()
        }
    }

    override fun onResume() {
        super.onResume()
        // onPause has already released the player, so a new one is created here only while the
        // call is still ringing.
        if (shouldPlayRingtone) {
            playRingtone()
        }

        if (isCallOngoing) {
            fakeCall?.let { showMediaByType(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops and releases the player whenever the activity leaves the foreground.
        stopRingtone()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the bundle so that the next onCreate treats the launch as a recreation.
        outState.putBoolean("isRecreated", true)
        outState.putLong("duration", duration.toLong())
    }

    // Shows an interstitial first when enabled, then runs the action
    private fun actionWithAds(action: () -> Unit) {
        if (AdsSetup.getRemoteBoolean(key = "enable_inter_auto_show")) {
            viewModel.showInterAds(
                context = this, screen = currentScreen,
                keyConfig = "enable_inter_fake_call",
                onNextAction = { action() }
            )
        } else {
            action()
        }
    }

    // Binds the camera preview to the view finder once the provider is ready
    private fun initCameraProvider() {
        // The listener runs on the main executor once the provider future completes. unbindAll
        // clears earlier use cases so only one preview is bound, and binding to this activity's
        // lifecycle ties the camera to it.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            try {
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun playRingtone() {
        // stopRingtone already releases the player and sets it to null, so the release on the next
        // line acts on null.
        stopRingtone()
        val ringtoneUri =
            Settings.System.DEFAULT_RINGTONE_URI
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(this, ringtoneUri)
            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder().setContentType(
                    AudioAttributes.CONTENT_TYPE_MUSIC
                ).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            )
            mediaPlayer?.setOnPreparedListener(PlaybackStartListener(0))
            // Prepares synchronously, so start can follow directly in the same block.
            mediaPlayer?.prepare()
            // Loops until stopRingtone runs, on decline, call start, call end or pause.
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showImageBackground(entity: FakeCallEntity) {
        // Hides the video view so the image background is the only visible media.
        binding.videoView.setGone()
        binding.bgView.setVisible()
        entity.displayToImage(binding.bgView)
    }

    private fun stopRingtone() {
        try {
            // Calls stop only on a playing player but always releases it; setting the field to
            // null then forces the next playRingtone to build a new player.
            mediaPlayer?.let { if (it.isPlaying) it.stop(); it.release() }
            mediaPlayer = null
        } catch (e: java.lang.Exception) {
            Logger2.logException("stop ringtone: ", e)
        }
    }

    private fun showMediaByType(entity: FakeCallEntity) {
        // A VIDEO entity plays in the video view only when image_url is non-null and otherwise
        // falls back to the image. IMAGE and every other type use the image background.
        when (entity.callType) {
            AnimFakeCallType.VIDEO -> {
                binding.videoView.setVisible()
                binding.bgView.setGone()
                if (entity.image_url != null) {
                    entity.displayToVideoView(binding.videoView, true, true)
                } else {
                    showImageBackground(entity)
                }
            }

            AnimFakeCallType.IMAGE -> showImageBackground(entity)

            else -> showImageBackground(entity)
        }
    }
}
