/*
 * Shows the detail screen for one call theme: it previews the theme, downloads it, applies it and
 * can play the device ringtone, while deciding whether banner, interstitial and rewarded ads
 * appear. createBinding builds the view holder by hand, onCreate reads the banner flag and
 * preloads an interstitial, and onViewCreated wires the clicks and collects the view model's
 * theme, download and button flows. The download button reads the current ButtonState and either
 * applies the theme, shows a rewarded ad or starts a download. applyTheme sets ringtoneRequested,
 * so that a later OK result from the write-settings screen plays the ringtone. Leaving the screen
 * stops and releases any playing MediaPlayer.
 */
package com.android.call.color.app.fragments.call_theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import app.ads2.AdLoadCallback
import app.ads.view.setGone
import app.ads.view.setInvisible
import app.ads.view.setVisible
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.Logger2
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import app.enummap.BaseHiltFragment
import app.fakecall.PlaybackStartListener
import app.ui.binding.FragmentCallThemeHomeBinding
import app.util2.ActivityUtils
import app.viewmodels.AppProvider

import com.ads.control.ads.bannerAds.BannerAdsView
import com.airbnb.lottie.LottieAnimationView
import com.android.call.color.app.dialogs.CallScreenDialog
import com.android.call.color.app.dialogs.WriteSettingsDialog
import com.android.call.color.commons.extensions.hasWriteSettings
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.views.ItemCircleCustom
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

import java.io.IOException

class CallThemeHomeFragment :
    BaseHiltFragment<FragmentCallThemeHomeBinding>() {

    val viewModel by viewModels<CallThemeHomeViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_call_theme_detail

    override val titleResId: Int
        get() = R.string.theme


    var screenName = ScreenNames.THEME_DETAIL

    /**
     * Registered at construction time; its callback is empty, so whatever the launched activity
     * returns is ignored.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private var writeSettingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun getScreen(): String = screenName

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentCallThemeHomeBinding {
        // Inflates the layout without attaching it and then resolves every required view, so a
        // layout missing any of them fails here and not later on first use.
        val root = inflater.inflate(getLayoutId(), container, false)

        // Fails the same way generated view bindings do when a required view is absent
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )

        val adsBanner = root.findViewById<BannerAdsView>(R.id.ads_banner)
            ?: missingView(root, R.id.ads_banner)
        // Only presence is checked here; the animation views, bottom_layout and name_call are not
        // stored in the binding.
        root.findViewById<LottieAnimationView>(R.id.animationView_accept)
            ?: missingView(root, R.id.animationView_accept)
        root.findViewById<LottieAnimationView>(R.id.animationView_decline)
            ?: missingView(root, R.id.animationView_decline)
        root.findViewById<LinearLayout>(R.id.bottom_layout)
            ?: missingView(root, R.id.bottom_layout)
        val btnDownloadView = root.findViewById<View>(R.id.btn_download)
            ?: missingView(root, R.id.btn_download)
        val downloadProgress = btnDownloadView.findViewById<ProgressBar>(R.id.download_progress)
            ?: missingView(btnDownloadView, R.id.download_progress)
        val icReward = btnDownloadView.findViewById<ImageView>(R.id.ic_reward)
            ?: missingView(btnDownloadView, R.id.ic_reward)
        // A cast and not a lookup: if btn_download's root is not a ConstraintLayout, this throws
        // ClassCastException instead of the missing-view error.
        val constraintRoot = btnDownloadView as ConstraintLayout
        val titleButton = btnDownloadView.findViewById<TextView>(R.id.title_button)
            ?: missingView(btnDownloadView, R.id.title_button)
        // The nested download button holder keeps its ConstraintLayout root together with the
        // progress bar, reward icon and title found inside it.
        val btnDownload = FragmentCallThemeHomeBinding.DownloadButton(
            constraintRoot, downloadProgress, icReward, titleButton
        )
        val rootLayout = root as ConstraintLayout
        val cvItemWallpaper = root.findViewById<MaterialCardView>(R.id.cv_item_wallpaper)
            ?: missingView(root, R.id.cv_item_wallpaper)
        val icAvatar = root.findViewById<ShapeableImageView>(R.id.ic_avatar)
            ?: missingView(root, R.id.ic_avatar)
        val icCallAccept = root.findViewById<ImageView>(R.id.ic_call_accept)
            ?: missingView(root, R.id.ic_call_accept)
        val icEdit = root.findViewById<ItemCircleCustom>(R.id.ic_edit)
            ?: missingView(root, R.id.ic_edit)
        val icVolume = root.findViewById<ItemCircleCustom>(R.id.ic_volume)
            ?: missingView(root, R.id.ic_volume)
        val iconCallCancel = root.findViewById<ImageView>(R.id.icon_call_cancel)
            ?: missingView(root, R.id.icon_call_cancel)
        val imPreview = root.findViewById<ImageView>(R.id.im_preview)
            ?: missingView(root, R.id.im_preview)
        val layoutVideoView = root.findViewById<View>(R.id.layout_video)
            ?: missingView(root, R.id.layout_video)
        // As with btn_download, the layout_video view must itself be a MaterialCardView or the
        // cast throws.
        val layoutVideoCard = layoutVideoView as MaterialCardView
        val video = layoutVideoView.findViewById<VideoView>(R.id.video)
            ?: missingView(layoutVideoView, R.id.video)
        val layoutVideo = FragmentCallThemeHomeBinding.LayoutVideo(layoutVideoCard, video)
        root.findViewById<AppCompatTextView>(R.id.name_call)
            ?: missingView(root, R.id.name_call)
        val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
            ?: missingView(root, R.id.toolbar)

        return FragmentCallThemeHomeBinding(
            rootLayout,
            adsBanner,
            btnDownload,
            cvItemWallpaper,
            icAvatar,
            icCallAccept,
            icEdit,
            icVolume,
            iconCallCancel,
            imPreview,
            layoutVideo,
            toolbar,
        )
    }

    /**
     * Read once in onCreate from the remote flag, so a flag change only takes effect when the
     * fragment is created again.
     */
    private var bannerEnabled = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bannerEnabled = AdsSetup.getRemoteBoolean("enable_banner_theme_detail")
        // A result on "result_action" whose "action_done" value is 2024 applies the theme. Only
        // one listener per key is kept, so the DOWNLOADED click branch later replaces this one
        // with its own.
        childFragmentManager.setFragmentResultListener(
            "result_action", this
        ) { _, result ->
            if (result.getInt("action_done") == 2024) {
                applyTheme()
            }
        }
        activity?.let { activity ->
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                // The interstitial is preloaded only when auto-show and the theme-detail flag are
                // both on and there is no active purchase, the same test actionWithAds uses before
                // showing it.
                if (AdsSetup.getRemoteBoolean("enable_inter_theme_detail")
                    && !AppBillingClient.getInstance().hasActivePurchase()
                ) {
                    viewModel.interAutoAdsService.preloadInterstitial(
                        activity,
                        screen,
                        "enable_inter_theme_detail"
                    )
                }
            }
        }

    }

    /**
     * onPause and onStop both stop the ringtone; the second call finds ringtonePlayer already null
     * and only resets the volume icon.
     */
    override fun onPause() {
        super.onPause()
        stopRingtone()
        viewModel.adsLoaded = false
    }

    override fun onStop() {
        super.onStop()
        stopRingtone()
        viewModel.adsLoaded = false
    }

    /**
     * Set only by applyTheme; the write-settings result plays the ringtone only when this is true.
     */
    private var ringtoneRequested = false

    /**
     * At most one player exists at a time: playRingtone releases the old one before it makes a new
     * one, and stopRingtone releases it and sets this to null.
     */
    var ringtonePlayer: MediaPlayer? = null

    /** Set when the user applies the theme, so the applied state opens what follows once. */
    var shouldShowApplySuccess = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The volume click listener is attached only while a context is present.
        context?.let {
            binding.icVolume.setOnClickListener(
                CallThemeHomeClickListener(this, 0)
            )
        }
        binding.toolbar.setNavigationOnClickListener(CallThemeHomeClickListener(this, 1))
        // The callback plays the ringtone only when the result is RESULT_OK and applyTheme has
        // already set ringtoneRequested.
        writeSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    if (ringtoneRequested) {
                        activity?.let { context -> playRingtone(context) }
                    }
                }
            }

        // All three flows are collected against viewLifecycleOwner, so their collectors stop when
        // the view is destroyed.
        collectWhenActive(viewModel.themeState, viewLifecycleOwner, setViewDetail(this))

        viewModel.downloadUiState.collectWhenActive(viewLifecycleOwner) { DownloadStateCollector(this).invoke(it) }

        viewModel.buttonStateView.collectWhenActive(viewLifecycleOwner) { ButtonStateCollector(this).invoke(it) }

        binding.btnDownload.root.setDebouncedClickListener {
            // DOWNLOADED applies the theme, SHOW_ADS asks for a rewarded ad, and any other state
            // starts the download.
            when (viewModel.buttonStateView.value) {
                ButtonState.DOWNLOADED -> {
                    val context = context
                    // A null context is handled like missing write settings and opens
                    // CallScreenDialog. The listener registered here replaces the earlier one for
                    // the same key, so a 2024 result now moves the button to APPLY instead of
                    // applying at once.
                    if (context == null || !hasWriteSettings(context)) {
                        CallScreenDialog().show(childFragmentManager, "CallScreenDialog")

                        childFragmentManager.setFragmentResultListener(
                            "result_action", this
                        ) { _, result ->
                            if (result.getInt("action_done") == 2024) {
                                viewModel.setButtonState(ButtonState.APPLY)
                            }
                        }

                    } else {
                        (viewModel.themeState.value.data as ThemeDetail?)?.let {
                            // A theme with no ringtone is applied at once. With a ringtone,
                            // Settings.System.canWrite must also pass, otherwise
                            // WriteSettingsDialog is shown and a 2024 result applies the theme
                            // afterwards.
                            if (it.ringtone == null) {
                                applyTheme()
                            } else {
                                val currentContext = getContext()
                                if (currentContext == null || !Settings.System.canWrite(currentContext)) {
                                    pushActionEvent("click", AnalyticsEvents.CLICK_WRITE_SETTINGS)
                                    WriteSettingsDialog()
                                        .show(childFragmentManager, "WriteSettingsDialog")
                                    childFragmentManager.setFragmentResultListener(
                                        "result_action", this
                                    ) { _, result ->
                                        if (result.getInt("action_done") == 2024) {
                                            applyTheme()
                                        }
                                    }
                                } else {
                                    applyTheme()
                                }
                            }
                        }
                    }
                }

                // activity may be null here; it is passed straight to the view model.
                ButtonState.SHOW_ADS -> {
                    viewModel.showAdsReward(activity, screen)
                }

                else -> {
                    // Every other button state starts a download: the two view model flags are set
                    // and DOWNLOAD is pushed into downloadStateFlow. The download event is logged
                    // only when theme data is loaded and a context is present.
                    viewModel.adsEnabled = true
                    viewModel.isReady = true
                    viewModel.downloadStateFlow.value =
                        DownloadState.DOWNLOAD
                    (viewModel.themeState.value.data as ThemeDetail?)?.run {
                        context?.let {
                            ActivityUtils.logScreenEvent(
                                it, screen, AnalyticsEvents.downloadFilePrefix
                                        + theme.themeId
                            )
                        }
                        pushActionEvent("click", "btn_download")
                    }
                }
            }
        }

        binding.icEdit.setDebouncedClickListener(
            NavigationCustomClick(this)
        )

        // An active purchase hides the banner whatever the remote flag says. Without one, the flag
        // decides, and the banner loads only while an activity is attached.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.adsBanner.setGone()
        } else {
            if (bannerEnabled) {
                binding.adsBanner.setVisible()
                activity?.let { activity ->
                    val adsId = AdsSetup.getRemoteString(
                        "ads_banner_id", "ca-app-pub-0000000000000000/0000000000"
                    )
                    binding.adsBanner.loadInlineBanner(
                        activity, adsId, screen, AdLoadCallback(this, 3)
                    )
                }
            } else {
                binding.adsBanner.setGone()
            }
        }
    }

    /**
     * Runs action once, possibly after an interstitial. No activity, or auto-show off: action runs
     * at once. Auto-show on, theme-detail flag on and no purchase: onNextAction is passed as both
     * interstitial callbacks, so action runs whichever of the two the ad service calls. Auto-show
     * on but the theme flag off, or a purchase active: it runs at once.
     */
    fun actionWithAds(action: () -> Unit) {
        activity?.let { activity ->
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                val onNextAction = { action.invoke() }
                if (AdsSetup.getRemoteBoolean("enable_inter_theme_detail")
                    && !AppBillingClient.getInstance().hasActivePurchase()
                ) {
                    viewModel.interAutoAdsService.showInterstitial(
                        activity,
                        screen,
                        onNextAction,
                        onNextAction
                    )
                } else {
                    onNextAction()
                }
            } else {
                action()
            }
        } ?: action()

    }

    fun applyTheme() {
        // From here on getScreen returns "theme_apply_scr" and no longer the theme-detail name.
        screenName = "theme_apply_scr"
        (viewModel.themeState.value.data as ThemeDetail?)?.run {
            context?.let {
                ActivityUtils.logScreenEvent(
                    it, screen, AnalyticsEvents.applyThemePrefix
                            + theme.themeId
                )
            }
            viewModel.updateActiveTheme(theme.themeId)
            pushActionEvent("click", "btn_apply")
        }
        shouldShowApplySuccess = true
        ringtoneRequested = true
        // The job runs in lifecycleScope, so it is cancelled if the fragment is destroyed before
        // it finishes.
        lifecycleScope.launch {
            with(SetRingtoneJob(this@CallThemeHomeFragment)) { invoke() }
        }
    }


    /**
     * Plays the system default ringtone in a loop with notification-ringtone usage. prepare is
     * synchronous, so start runs only after prepare returns without throwing. On any exception the
     * stack trace is printed and the unstarted player stays in ringtonePlayer, where stopRingtone
     * will later release it.
     */
    fun playRingtone(context: Context) {
        val ringtone = Settings.System.DEFAULT_RINGTONE_URI
        // The previous player is released first, so calling this again does not leave two players
        // running.
        ringtonePlayer?.release()
        ringtonePlayer = MediaPlayer()
        try {
            ringtonePlayer?.setDataSource(context, ringtone)
            ringtonePlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            )
            ringtonePlayer?.setOnPreparedListener(
                PlaybackStartListener(2)
            )
            ringtonePlayer?.prepare()
            ringtonePlayer?.isLooping = true
            ringtonePlayer?.start()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same background as disableSaveButton; only the alpha (1 vs 0.5) and the enabled
     * flag differ. Nothing happens while the fragment has no context.
     */
    fun enableSaveButton() {
        context?.let { context ->
            binding.btnDownload.primaryView.background =
                AppCompatResources.getDrawable(context, R.drawable.bg_gradient_save_theme)
            binding.btnDownload.primaryView.alpha = 1f
            binding.btnDownload.primaryView.isEnabled = true
        }
    }

    fun disableSaveButton() {
        context?.let { context ->
            binding.btnDownload.primaryView.background =
                AppCompatResources.getDrawable(context, R.drawable.bg_gradient_save_theme)
            binding.btnDownload.primaryView.alpha = 0.5f
            binding.btnDownload.primaryView.isEnabled = false
        }
    }

    fun stopRingtone() {
        // The mute icon comes from the application context, so it is set even when the fragment
        // has no context, though binding must still be available.
        binding.icVolume.setIcon(AppCompatResources.getDrawable(AppProvider.getAppContext(), R.drawable.mute))
        try {
            ringtonePlayer?.let {
                // stop is called only while playing, because calling stop in some player states
                // throws. release and clearing the field happen either way, so the next
                // playRingtone starts from a fresh player.
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
                ringtonePlayer = null
            }
        } catch (e: Exception) {
            // Any exception from stop or release is logged and not rethrown; if release throws,
            // ringtonePlayer is not cleared.
            Logger2.logException("stop ringtone: ", e)
        }
    }

    /**
     * showWallpaper and showVideo are exact opposites: each shows one of the wallpaper card and
     * the video card and makes the other invisible.
     */
    fun showWallpaper() {
        binding.cvItemWallpaper.setVisible()
        binding.layoutVideo.root.setInvisible()
    }

    fun showVideo() {
        binding.cvItemWallpaper.setInvisible()
        binding.layoutVideo.root.setVisible()
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
