/*
 * Lets the user choose a background from a three-column grid or from the gallery and apply it,
 * with optional interstitial and native ads around the screen. onCreate may preload the
 * interstitial. onViewCreated then wires the native ad container, the gallery launcher, the
 * adapter and the apply button. Click actions pass through actionWithAds, which decides whether an
 * interstitial is shown before the action runs. applyBackground hands the wallpaper id to
 * ActivityUtils and then either opens the custom-theme screen (inside HomeActivity) or returns the
 * background as a fragment result; both paths then navigate back.
 */
package com.android.call.color.app.fragments.background

import com.android.call.color.app.activities.ActionClickListener
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.view.setDebouncedClickListener
import app.ads.view.setGone
import app.ads6.ForceInterstitialController
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.billing.AppBillingClient
import app.di.HiltFragment
import app.ui.binding.FragmentBackgroundBinding
import app.ui.CustomThemeLauncher
import app.util2.ActivityUtils
import app.viewmodel2.ComponentManager
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.showToast
import com.android.call.color.commons.view_models.State
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.launch

class BackgroundFragment : HiltFragment<FragmentBackgroundBinding>() {

    /**
     * Assigned in onViewCreated. The list collector and the apply button read it, so neither may
     * run before that point.
     */
    private lateinit var backgroundAdapter: BackgroundAdapter

    val viewModel by viewModels<BackgroundViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_background

    override val titleResId: Int
        get() = R.string.background

    override fun getScreen(): String = ScreenNames.BACKGROUND

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentBackgroundBinding {
        binding = FragmentBackgroundBinding.inflate(inflater, root, false)
        return binding
    }

    private var pendingCode: Int? = null
    /**
     * Assigned in onViewCreated and launched only from the adapter's gallery callback, so it is
     * always set before use.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    var adController: ForceInterstitialController? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 69 is the crop request; the cropped image comes back as the output uri extra
        if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            // The output uri is read twice: here only to check that it is present, and again below
            // to build the gallery entity from its string form.
            if (data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri") != null) {
                lateinit var backgroundEntityFromGallery: WallpaperEntity
                backgroundEntityFromGallery = WallpaperEntity.makeFromGallery(
                    data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!.toString()
                )
                applyBackground(backgroundEntityFromGallery)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        activity?.let {

            // The interstitial is preloaded only when this remote flag is on. actionWithAds reads
            // the same flag to decide whether to show it. With no attached activity, nothing is
            // loaded.
            val isAutoShowEnabled =
                AdsSetup.getRemoteBoolean("enable_inter_auto_show")

            if (isAutoShowEnabled) {
                viewModel.loadInter(it, screen, "enable_inter_custom_background")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside HomeActivity, the native container keeps its left, top and right margins but gets
        // medium_margin as its bottom margin.
        if (activity is HomeActivity) {
            (requireActivity() is HomeActivity).let {
                val params: ViewGroup.MarginLayoutParams =
                    binding.nativeContainer.root.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    resources.getDimensionPixelSize(R.dimen.medium_margin)
                )
                binding.nativeContainer.root.setLayoutParams(params)
            }
        }

        // With an active purchase the ads are destroyed before the views are set up, and the native container
        // is hidden instead of loaded.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            this@BackgroundFragment.viewModel.destroyAds()
        }


        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.nativeContainer.root.setGone()
        } else {

            // Loaded only for users without an active purchase. The two collectors below then
            // drive the container's visibility.
            viewModel.loadNative("enable_native_custom_background")

            collectWhenActive(viewModel.nativeAdLoaded, viewLifecycleOwner) {
                binding.nativeContainer.root.setVisibility(View.VISIBLE)
            }

            // LOADING and LOAD_SUCCESS show the container and LOAD_FAILED hides it. Any other
            // state leaves the visibility unchanged.
            collectWhenActive(viewModel.nativeAdState, viewLifecycleOwner) {
                when (it.state) {
                    State.LOAD_SUCCESS -> {

                        binding.nativeContainer.root.setVisibility(View.VISIBLE)


                    }

                    State.LOADING -> {
                        binding.nativeContainer.root.setVisibility(View.VISIBLE)
                    }

                    State.LOAD_FAILED -> {
                        binding.nativeContainer.root.setVisibility(View.GONE)

                    }

                    else -> {
                        //do nothing
                    }
                }

            }

        }

        // Registration has to happen before the fragment is started. onViewCreated runs before
        // onStart, so it works here. The picked image goes to BackgroundFragmentCallbacks.
        activityLauncher = registerForActivityResult(
            StartActivityForResult(),
            BackgroundFragmentCallbacks(this)
        )

        // chosenBackground is passed in as the item to start with. A reward action removes that
        // wallpaper through the view model, and tapping the gallery entry opens an image picker
        // for any image type.
        backgroundAdapter = BackgroundAdapter(
            wallpaper = viewModel.chosenBackground,
            onClickItem = {
            },
            actionReward = {
                viewModel.removeWallpaper(it as WallpaperEntity)
            },
            onOpenGalley = {
                activityLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
            }
        )

        binding.rvBackground.adapter = backgroundAdapter
        // The grid layout manager is only set when the fragment still has a context.
        binding.rvBackground.let {
            context?.let {
                    c ->
                GridLayoutManager(c, 3).also {
                    binding.rvBackground.layoutManager = it
                }
            }
        }

        // Each emission replaces the adapter's whole list.
        collectWhenActive(viewModel.backgroundDataAds, viewLifecycleOwner) {
            backgroundAdapter.submitList(it)
        }
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 7))

        // With no selection, only a toast is shown and no ad is involved. Otherwise the selection
        // is read again after the ad, so a selection that is null by then is absorbed by
        // applyBackground's null check.
        binding.apply.root.setDebouncedClickListener {
                if (backgroundAdapter.getSelectedWallpaper() == null) {
                    showToast(getString(R.string.select_an_item))
                } else {
                    actionWithAds {
                        backgroundAdapter.getSelectedWallpaper().let {
                            applyBackground(it)
                        }
                    }
                }
        }
    }

    /** The toolbar's back: through the interstitial, as the other actions. */
    fun onNavigationClick() {
        // Back navigation goes through the host's back dispatcher once the ad step completes.
        actionWithAds {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

     /**
      * Runs the action at once when the fragment has no activity or the auto-show flag is off.
      * Otherwise the action is handed to showInter as its callback, so it runs only if the view
      * model invokes that callback.
      */
     private fun actionWithAds(completedAction: () -> Unit) {
        activity?.let { activity ->
            val isAutoShowEnabled =
                AdsSetup.getRemoteBoolean("enable_inter_auto_show")

// Nếu Auto Show KHÔNG bật -> chạy action ngay
            if (!isAutoShowEnabled) {
                completedAction()
            } else {


                viewModel.showInter(
                    activity,
                    screen,
                    "enable_inter_custom_background"
                ) { completedAction() }
            }
        } ?: completedAction()
    }

    private fun applyBackground(background: WallpaperEntity?) {
        // A null background returns early, so the screen stays open and no wallpaper id is
        // recorded.
        if (background == null) return

        context?.let {
            // The host context is used as the ComponentManager together with the screen name and
            // the wallpaper id.
            ActivityUtils.onApplyWallpaper(it as ComponentManager, screen, background.wallpaperId)
        }

        if (activity is HomeActivity) {
            val host = requireActivity()
            // The launch runs in the host activity's scope, not the fragment's, so it can finish
            // after navigateBack below removes this fragment. When getThemeCustomOnce yields null,
            // no screen is started.
            host.lifecycleScope.launch {
                viewModel.getThemeCustomOnce()?.let { themeCustom ->
                    CustomThemeLauncher.startCustomWallpaper(
                        host,
                        themeCustom,
                        background
                    )
                }
            }
        } else {
            // Outside HomeActivity, the chosen background goes back to the caller under
            // request_key_custom, stored in the bundle as bundle_key_background.
            setFragmentResult(
                "request_key_custom", bundleOf(
                    "bundle_key_background" to background
                )
            )
        }
        // Reached on both branches right after the launch or the result, so back navigation does
        // not wait for the coroutine above.
        ActivityUtils.navigateBack(this)
    }

    companion object

}
