/*
 * A theme-editing screen lets the user change a call theme's avatar, button, ringtone and
 * background, preview the result, play the device ringtone and save. Each picker, save, ringtone
 * and toolbar-back action first goes through actionWithAds, which hands the action to the view
 * model's interstitial flow. View model flows drive the UI: checkSaveStateFlow sets the save
 * button and decides whether leaving opens the save sheet, themeData paints the preview, and
 * buttonsData fills the button list. The save sheet reports back through a child fragment result
 * listener, and onPause and onStop release the ringtone player.
 */
package com.android.call.color.app.fragments.custom_theme

import app.themes.ui.ButtonAdapter
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.BaseBindingFragment
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.EntityType
import com.android.call.color.commons.data.entities.WallpaperType
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.callerscreen.colorphone.themes.callflash.R
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.analytics.Logger2
import app.analytics.ScreenNames
import databinding.CustomThemeBinding
import java.io.IOException
import app.ads.view.setGone as gone
import app.ads.view.setVisible as show

class CustomThemeFragment : BaseBindingFragment<CustomThemeBinding>() {

    val viewModel: CustomThemeViewModel by viewModels<CustomThemeViewModel>()
    /**
     * Created in a property initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; showSaveSheet uses the same listener class with 1 instead
     * of 0.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult(), CustomThemeResultListener(this, 0))

    /**
     * Owned by this fragment: playRingtone creates it, and stopRingtone releases it and sets it
     * back to null.
     */
    var ringtonePlayer: MediaPlayer? = null
    /**
     * Set in showSaveSheet and never reset in this class, so after the sheet first appears
     * isBackHandled lets every later back press through.
     */
    var saveSheetVisible: Boolean = false
    /**
     * True when the fragment was recreated from saved state; both back paths then skip the save
     * sheet even with unsaved changes.
     */
    private var restored: Boolean = false
    private var isRingtonePlaying: Boolean = false
    /** Set once the theme's button was selected in the list (ButtonPositionUpdater). */
    @JvmField
    var hasPendingAction: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_custom_theme_new
    }

    /**
     * Inflates the same layout getLayoutId names, without attaching to the parent, and stores the
     * binding as well as returning it.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CustomThemeBinding {
        binding = CustomThemeBinding.bind(
            inflater.inflate(R.layout.fragment_custom_theme_new, parent, false)
        )
        return binding
    }

    override fun getScreen(): String = ScreenNames.CUSTOM_THEME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentResultHandle()
        registerBackPressCallback()
        activity?.run {
            // The same remote flag chooses the show call in actionWithAds, so the preloaded ad and
            // the show path follow one setting.
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.preloadInterstitialCustomIfNeeded(this, getScreen(), "inter_custom_theme")
            } else {
                viewModel.interCustomInitialLoadIfNeeded(this, getScreen(), "inter_custom_theme")
            }
        }
        if (savedInstanceState != null) restored = true
    }

    override fun onPause() {
        super.onPause()
        // onStop calls this again; that second call does nothing because the player reference is
        // already null.
        stopRingtone()
    }

    override fun onStop() {
        super.onStop()
        stopRingtone()
    }

    /**
     * Returning true consumes the press. Example: changes pending, not restored, sheet never shown
     * gives the sheet and true; the next press sees saveSheetVisible and returns false, so the
     * screen closes.
     */
    override fun isBackHandled(): Boolean {
        if (saveSheetVisible) {
            return false
        }
        if (viewModel.checkSaveStateFlow.value && !restored) {
            showSaveSheet()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val window = it.window
            // From API 30 the insets controller shows status and navigation bars; older versions
            // clear every systemUiVisibility flag by setting it to 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.apply {
                    show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = 0
            }
        }

        binding.customLayout.customAvatar.setDebouncedClickListener { navigateAvatar() }
        binding.customLayout.customButton.setDebouncedClickListener { navigateButtonCall() }
        binding.customLayout.customRingtone.setDebouncedClickListener { navigateRingtone() }
        binding.customLayout.customBackground.setDebouncedClickListener { navigateBackground() }
        // Preview and volume use plain listeners, not debounced ones, so every tap triggers its
        // call.
        binding.icPreview.setOnClickListener {
            viewModel.playAcceptCall()
        }
        binding.btnSave.root.setDebouncedClickListener {
            saveThemeWithButton()
        }
        binding.icVolume.setOnClickListener {
            playRingtoneWithButton()
        }
        binding.toolbar.setNavigationOnClickListener {
            clickBack()
        }
        // The save button is dimmed and disabled until the view model reports a change.
        viewModel.checkSaveStateFlow.collectWhenActive(viewLifecycleOwner) { isAnyChanged ->
            if (isAnyChanged) {
                enableSaveButton()
            } else {
                disableSaveButton()
            }
        }
        viewModel.saveState.collectWhenActive(viewLifecycleOwner) {
            handleDownloadThemeCustomState(it)
        }
        viewModel.previewState.collectWhenActive(viewLifecycleOwner) { isPreview ->
            if (isPreview) {
                binding.customLayout.root.gone()
            } else {
                binding.customLayout.root.show()
            }
        }
        // Only a false value acts here: it stops and releases any playing ringtone.
        viewModel.playRingtoneState.collectWhenActive(viewLifecycleOwner) { shouldPlay ->
            isRingtonePlaying = shouldPlay
            if (!shouldPlay) {
                stopRingtone()
            }
        }

        viewModel.themeData.collectWhenActive(viewLifecycleOwner) {
            // A null theme stops the update; a missing button only skips the button images, while
            // a missing wallpaper stops before the preview visibility changes. The video case only
            // switches views and sets no video source here.
            val theme = it.data as ThemeDetail? ?: return@collectWhenActive
            theme.button?.displayAcceptToImage(binding.icCallAccept)
            theme.button?.displayDeclineToImage(binding.iconCallCancel)
            val background = theme.wallpaper ?: return@collectWhenActive
            if (background.wallpaperType == WallpaperType.VIDEO) {
                showVideoPreview()
            } else {
                background.displayToImage(binding.imPreview)
                showImagePreview()
            }
        }

        // Taps in the list send the chosen button straight to the view model.
        val buttonAdapter = ButtonAdapter {
            viewModel.updateThemeButton(it)
        }

        val initButtonView = CustomThemeFragmentInitButtonView(buttonAdapter, this)
        viewModel.buttonsData.collectWhenActive(viewLifecycleOwner) {
            // Only a loaded list is handed on: the INIT state has no data.
            if (it.data != null) initButtonView(it)
        }
        binding.rvButton.adapter = buttonAdapter
    }

    private fun fragmentResultHandle() {
        // KEY_BACK in the result triggers a back press after the handler runs, so isBackHandled
        // decides again whether the save sheet shows.
        setFragmentResultListener("request_key_custom") { key, bundle ->
            CustomThemeFragmentFragmentResultHandle(this).invoke(key, bundle)
            if (bundle.getBoolean(KeySave.KEY_BACK)) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun navigateAvatar() {
        // Every picker navigation waits for the ad flow first.
        actionWithAds {
            findNavController().navigate(R.id.avatarActionFragment)
        }
    }

    private fun navigateRingtone() {
        actionWithAds {
            findNavController().navigate(R.id.ringtoneFragment)
        }
    }

    private fun navigateButtonCall() {
        actionWithAds {
            findNavController().navigate(R.id.fragmentStyleButton)
        }
    }

    private fun navigateBackground() {
        actionWithAds {
            findNavController().navigate(R.id.callBackgroundFragment)
        }
    }

    private fun saveThemeWithButton() {
        actionWithAds {
            saveCustomTheme()
        }
    }

    fun saveCustomTheme() {
        // The ready flags are set before the SAVE state is posted, so both are already true when
        // the view model handles the save.
        pushActionEvent("click", AnalyticsEvents.SAVE_CUSTOM_THEME)
        viewModel.ringtoneReady = true
        viewModel.avatarReady = true
        viewModel.updateSaveDataState(SaveDataState.SAVE)
    }

    private fun playRingtoneWithButton() {
        actionWithAds {
            playRingtone(requireContext())
        }
    }

    /**
     * Delegates directly, with no extra checks.
     */
    fun runActionWithAds(action: () -> Unit) = actionWithAds(action)

    /** Runs [action] after the interstitial ad flow, or right away without an activity. */
    fun actionWithAds(action: () -> Unit) {
        activity?.let {
            // The action is passed on as a callback, so when it runs is up to the view model's
            // show method.
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.showInterAutoIfCan(it, getScreen(), "inter_custom_theme") {
                    action.invoke()
                }
            } else {
                viewModel.showInterCustomIfCan(it, getScreen(), "inter_custom_theme") {
                    action.invoke()
                }
            }
        } ?: run {
            action.invoke()
        }
    }

    private fun playRingtone(context: Context) {
        val alert =
            Settings.System.DEFAULT_RINGTONE_URI
        // Releasing the old player first stops repeated taps from leaving several players sounding
        // at once.
        ringtonePlayer?.release()
        ringtonePlayer = MediaPlayer()
        try {
            ringtonePlayer?.setDataSource(context, alert)
            ringtonePlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            )
            // prepareAsync returns at once and playback starts in the prepared callback; if setup
            // throws, the error is printed and the new player stays assigned until stopRingtone
            // releases it.
            ringtonePlayer?.setOnPreparedListener { mp: MediaPlayer -> mp.start() }
            ringtonePlayer?.prepareAsync()
            ringtonePlayer?.isLooping = true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disableSaveButton() {
        // Disabled and shown at half opacity; enableSaveButton restores full opacity.
        binding.btnSave.contentLayout.isEnabled = false
        binding.btnSave.contentLayout.alpha = 0.5f
    }

    /**
     * saveSheetVisible stays true once the sheet has shown, which lets the exit path's back press
     * pass through isBackHandled; the sheet's answer goes to CustomThemeResultListener.
     */
    private fun showSaveSheet() {
        saveSheetVisible = true
        // True when the theme being edited is already CUSTOM; the sheet receives it as
        // "update_current".
        val isUpdate = viewModel.themeDetailFlow.value.theme.themeStyle == EntityType.CUSTOM
        val dialog = SaveBottomSheetFragment()
        val args = Bundle().apply {
            putBoolean("update_current", isUpdate)
        }
        dialog.arguments = args
        dialog.show(childFragmentManager, "SaveBottomSheetFragment")
        // Registered on the child manager, because the sheet lives there, and tied to this
        // fragment's lifecycle under "result_action".
        childFragmentManager.setFragmentResultListener(
            "result_action",
            this,
            CustomThemeResultListener(this, 1)
        )
    }

    private fun clickBack() {
        actionWithAds {
            // This repeats the isBackHandled check but ignores saveSheetVisible, so the toolbar
            // arrow can open the sheet again.
            if (viewModel.checkSaveStateFlow.value && !restored) {
                showSaveSheet()
            } else {
                // Dispatching the press sends it through the same back handling the system back
                // button uses.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun enableSaveButton() {
        binding.btnSave.contentLayout.isEnabled = true
        binding.btnSave.contentLayout.alpha = 1f
    }

    fun stopRingtone() {
        try {
            ringtonePlayer?.let { player ->
                if (player.isPlaying) {
                    player.stop()
                }
                player.release()
                ringtonePlayer = null
            }
        } catch (e: Exception) {
            Logger2.logException("stop ringtone: ", e)
        }
    }

    private fun showImagePreview() {
        binding.imPreview.show()
        binding.videoView.gone()
    }

    private fun showVideoPreview() {
        // Only the view visibilities change; loading the video is not done here.
        binding.imPreview.gone()
        binding.videoView.show()
    }

    /** Leaves the screen after the interstitial (if one shows). */
    fun backWithAds() = actionWithAds(CustomThemeFragmentBackWithAds(this))

    companion object {
        @JvmField
        val defaultArg = 0
    }
}
