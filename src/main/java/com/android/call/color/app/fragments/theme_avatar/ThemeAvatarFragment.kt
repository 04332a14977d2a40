/*
 * Lets the user choose an avatar from a list supplied by the view model, or from a gallery image
 * cropped to a square, and then applies it. A gallery image goes from the pick launcher to the
 * crop screen and back through onActivityResult into applyAvatar. A list choice goes from the
 * apply button, through an optional interstitial, into applyAvatar. applyAvatar then either starts
 * the custom avatar flow when the host is HomeActivity or returns the avatar as a fragment result,
 * and closes the fragment in both cases. Native ads are hidden for users with an active purchase.
 */
package com.android.call.color.app.fragments.theme_avatar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import java.io.File
import app.analytics.AnalyticsEvents
import app.ui.CustomThemeLauncher
import app.util2.ActivityUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.showToast
import com.android.call.color.commons.view_models.State
import com.callerscreen.colorphone.themes.callflash.R
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import app.analytics.AdsSetup
import app.analytics.ScreenNames
import app.avatar.adapter.HiltBaseFragment
import app.billing.AppBillingClient
import databinding.ThemeAvatarBinding
import app.ads.view.setGone
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import utils.closeFragment

class ThemeAvatarFragment : HiltBaseFragment<ThemeAvatarBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_avatar_theme

    override val titleResId: Int get() = R.string.avatar

    override fun getScreen(): String = ScreenNames.CUSTOM_AVATAR

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ThemeAvatarBinding {
        binding =
            ThemeAvatarBinding.inflate(inflater, container, false)
        return binding
    }

    lateinit var themeAvatarAdapter: ThemeAvatarAdapter
    /**
     * Assigned in onViewCreated. The adapter's gallery callback launches it, so it must be set
     * before that tile can be tapped.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    val viewModel by viewModels<ThemeAvatarViewModel>()

    /**
     * Wraps the cropped file's URI in a gallery AvatarEntity and applies it at once. This skips
     * the adapter selection check and the interstitial that the apply button goes through.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the image crop screen
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            if (UCrop.getOutput(data!!) != null) {
                val uri = UCrop.getOutput(data)!!
                lateinit var avatarEntityFromGallery: AvatarEntity
                avatarEntityFromGallery = AvatarEntity.makeAvatarFromGallery(uri = uri.toString())
                applyAvatar(avatarEntityFromGallery)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is HomeActivity) {
            // Only under HomeActivity is the native ad container's bottom margin replaced with
            // medium_margin. Its left, top and right margins are copied over unchanged.
            val params = binding.nativeContainer.root.layoutParams as ViewGroup.MarginLayoutParams
            val defaultBottomMargin = resources.getDimensionPixelSize(R.dimen.medium_margin)
            params.setMargins(
                params.leftMargin, params.topMargin, params.rightMargin, defaultBottomMargin
            )
            binding.nativeContainer.root.layoutParams = params
        }

        // With an active purchase the native container is hidden and no native ad is requested.
        if (AppBillingClient.getInstance().hasActivePurchase()) {
            binding.nativeContainer.root.setGone()
        } else {
            loadNativeAds()
        }

        activity?.let {
            // The interstitial is preloaded only when this remote flag is on. actionWithAds checks
            // the same flag before showing it, so both places must use the same key.
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.loadInterAd(it, getScreen(), "enable_inter_custom_avatar")
            }
        }

        // The picked image goes to the crop screen as a square; its result comes back through
        // onActivityResult.
        activityResultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            result.data?.data?.let { uri ->
                UCrop.of(uri, Uri.fromFile(File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg")))
                    .withAspectRatio(1f, 1f)
                    .start(requireContext(), this)
            }
        }

        // The adapter starts from the view model's chosen avatar; its gallery tile opens the picker.
        themeAvatarAdapter = ThemeAvatarAdapter(viewModel.chosenAvatar) {
            activityResultLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        }
        binding.rvAvatar.adapter = themeAvatarAdapter

        // Each emission while the view is active replaces the adapter's list with the state's
        // data, cast without a check to a list of AvatarEntity.
        viewModel.avatarState.collectWhenActive(viewLifecycleOwner) { listAvatar ->
            themeAvatarAdapter.submitList(listAvatar.data as List<AvatarEntity>?)
        }

        listerActionMenu()

        // Back navigation also passes through actionWithAds, so an interstitial may show before
        // the screen is left.
        binding.toolbar.setNavigationOnClickListener {
            actionWithAds {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Any emission from hasNativeAd makes the container visible, whatever value it carries. Only a
     * LOAD_FAILED native state hides the container again.
     */
    private fun loadNativeAds() {
        viewModel.loadNative("enable_native_custom_avatar")
        viewModel.hasNativeAd.collectWhenActive(viewLifecycleOwner) {
            binding.nativeContainer.root.visibility = View.VISIBLE
        }
        viewModel.nativeAdState.collectWhenActive(viewLifecycleOwner) { nativeState ->
            if (nativeState.state == State.LOAD_FAILED) {
                binding.nativeContainer.root.setGone()
            }
        }
    }

    private fun listerActionMenu() {
        // The click listener is debounced. With nothing selected, the user only gets a toast and
        // no ad is shown.
        binding.apply.root.setDebouncedClickListener {
            if (themeAvatarAdapter.getSelectedAvatar() == null) {
                showToast(getString(R.string.select_an_item))
            } else {
                actionWithAds {
                    applyAvatar(themeAvatarAdapter.getSelectedAvatar())
                }
            }
        }
    }

    /**
     * Runs the action after showViewModel's interstitial when the flag is on and the fragment has
     * an activity. Otherwise it runs the action at once, and that includes the case where the
     * fragment is detached.
     */
    fun actionWithAds(action: () -> Unit) {
        activity?.let { activity ->
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.showInterAd(
                    activity,
                    getScreen(),
                    "enable_inter_custom_avatar"
                ) { action() }
            } else {
                action()
            }
        } ?: action()
    }

    fun applyAvatar(avatarEntity: AvatarEntity?) {
        // A null avatar returns before any logging, applying or closing.
        avatarEntity ?: return

        context?.let {
            // The event name is APPLY_AVATAR with the avatar's id appended, so each avatar is
            // logged under its own event.
            ActivityUtils.logEvent(
                it,
                getScreen(),
                AnalyticsEvents.APPLY_AVATAR + avatarEntity.avatarId
            )
        }
        if (activity is HomeActivity) {
            // getThemeCustomOnce runs in the fragment's lifecycleScope. If it returns null, the
            // custom avatar flow is not started, but the fragment still closes.
            lifecycleScope.launch {
                viewModel.getThemeCustomOnce()?.let { themeDetail ->
                    CustomThemeLauncher.startCustomAvatar(activity, themeDetail, avatarEntity)
                }
                closeFragment(this@ThemeAvatarFragment)
            }
        } else {
            // The listener has to read the avatar with these same request and bundle keys.
            // bundleOf accepts the entity only if AvatarEntity is Parcelable or Serializable, and
            // throws otherwise.
            setFragmentResult("request_key_custom", bundleOf("bundle_key_avatar" to avatarEntity))
            closeFragment(this)
        }

        // The fragment closes on both paths, after the coroutine has finished or right after the
        // result is set.
    }

    companion object
}
