/*
 * Shows a DIY theme screen whose list of button-call, avatar and background items comes from a
 * view model shared with the host activity. Item and "see more" clicks go through actionWithAds,
 * which may show an interstitial before running the click. "See more" opens a dedicated fragment,
 * and an item click applies its entity through a view-model coroutine. A gallery pick stores
 * targetType and starts the picker. A cropped result arriving in onActivityResult becomes an
 * entity that goes through the same apply path. onCreate preloads the interstitial, and
 * onViewCreated wires the adapter, the observers and the result launcher.
 */
package com.android.call.color.app.fragments.diy

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.call.color.app.fragments.background.BackgroundFragment
import com.android.call.color.app.fragments.button_call.ButtonCallFragment
import com.android.call.color.app.fragments.theme_avatar.ThemeAvatarFragment
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.android.call.color.commons.utilities.extensions.openWirelessSettings
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.callerscreen.colorphone.themes.callflash.R
import com.yalantis.ucrop.UCrop
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.binding.BaseBindingFragment
import app.billing.AppBillingClient
import app.task.MultiCallbackListener
import databinding.DiyThemesBinding
import app.themes.ui.TitleItem
import kotlinx.coroutines.launch
import app.util2.ActivityUtils
import java.util.Objects

class DiyThemesFragment : BaseBindingFragment<DiyThemesBinding>() {

    /**
     * Scoped to the activity, so the items, the network state and the loaded interstitial outlive
     * this fragment's view.
     */
    val viewModel by activityViewModels<DiyThemesViewModel>()

    override fun getScreen(): String = "diy_themes_scr"

    /**
     * Chooses what a picked image becomes: 0 means a background and any other value means an
     * avatar. It is set by onOpenGalley and read in onActivityResult.
     */
    var targetType = 0

    /**
     * Assigned at the end of onViewCreated, before any click can reach onOpenGalley.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>


    override fun getLayoutId() = R.layout.fragment_diy_themes

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DiyThemesBinding {
        binding = DiyThemesBinding.inflate(inflater, container, false)
        return binding
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity?: return
        // Preloads the interstitial only when auto-show is enabled, using the same remote flag and
        // keys that actionWithAds checks later.
        if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) viewModel.load(
            activity,
            "diy_themes_scr",
            "enable_inter_custom_background"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checked on every view creation, so an active purchase tears down the view model's ads
        // before any click can request one.
        if (AppBillingClient.getInstance().hasActivePurchase()) viewModel.destroyAds()

        val adapter = DiyThemesAdapter(
            onClickSeeMore = { position ->
                actionWithAds {
                    // Keys map 0 to button call, 1 to avatar and 2 to background. Any other key
                    // still passes through actionWithAds but opens nothing.
                    when ((position as TitleItem).key) {
                        0 -> {
                            pushActionEvent("click", AnalyticsEvents.DIY_BUTTON_CALL.toString())

                            ActivityUtils.openFragment(this, ButtonCallFragment().apply {
                                arguments = Bundle()
                            })
                        }

                        1 -> {
                            pushActionEvent("click", AnalyticsEvents.DIY_AVATAR.toString())

                            ActivityUtils.openFragment(this, ThemeAvatarFragment().apply {
                                arguments = Bundle()
                            })
                        }

                        2 -> {
                            pushActionEvent("click", AnalyticsEvents.DIY_BACKGROUND.toString())

                            ActivityUtils.openFragment(this, BackgroundFragment().apply {
                                arguments = Bundle()
                            })
                        }
                    }
                }
            },
            onClickItemButton = {
                actionWithAds {
                    onClickItemButton(it as ButtonCallEntity)
                }
            },
            onClickItemAvatar = {
                actionWithAds {
                    onClickItemAvatar(it as AvatarEntity)
                }
            },
            onClickItemBackground = {
                actionWithAds {
                    onClickItemBackground(it as WallpaperEntity)
                }
            },
            onOpenGalley = { type ->
                targetType = type as Int
                activityResultLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
            },
        )

        // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // does not touch a stale adapter.
        viewModel.items.collectWhenActive(viewLifecycleOwner) { adapter.setData(it) }
        binding.apply {
            rvData.adapter = adapter
        }
        binding.networkSettings.btnNetWorkSetting.setDebouncedClickListener {
            pushActionEvent("click", AnalyticsEvents.NETWORK_SETTING)
            ((context ?: return@setDebouncedClickListener) as ContextWrapper).openWirelessSettings()
        }
        listenNetWorkSettings()
        // The listener receives the fragment and the value 25, and its handling of the picker
        // result is not visible here.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), MultiCallbackListener(this, 25)
        )
    }

    private fun listenNetWorkSettings() {
        viewModel.networkState.collectWhenActive(viewLifecycleOwner) { isConnected ->
            binding.networkSettings.root.isVisible = !isConnected
        }
    }

    private fun onClickItemButton(entity: ButtonCallEntity) {
        // Runs in the fragment's lifecycleScope rather than the view's, and requireActivity throws
        // if the fragment has been detached by the time the coroutine runs.
        lifecycleScope.launch {
            viewModel.applyButtonCall(requireActivity(), entity)
        }
    }

    private fun onClickItemAvatar(entity: AvatarEntity) {
        lifecycleScope.launch {
            viewModel.applyAvatar(requireActivity(), entity)
        }
    }

    private fun onClickItemBackground(entity: WallpaperEntity) {
        lifecycleScope.launch {
            viewModel.applyBackground(requireActivity(), entity)
        }
    }


    // Applies the image cropped by UCrop as a background or as an avatar, depending on targetType.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code other than UCrop.REQUEST_CROP, and any result other than RESULT_OK, is
        // ignored.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the data Intent must be present, because the non-null assertion
                // throws otherwise.
                data!!.also {
                    if (it.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI) != null) {
                        // For example, if targetType is 0 the crop becomes a gallery
                        // WallpaperEntity, while 1 or any other value makes an avatar. Both go
                        // through the same apply methods as a list click, but without
                        // actionWithAds.
                        when (targetType) {
                            0 -> {
                                val resultUri = it.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
                                val wallpaperEntity =
                                    WallpaperEntity.makeFromGallery(
                                        Objects.requireNonNull(resultUri).toString()
                                    )
                                onClickItemBackground(wallpaperEntity)

                            }

                            else -> {
                                val resultUri = it.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
                                val avatarEntity =
                                    AvatarEntity.makeAvatarFromGallery(
                                        uri = Objects.requireNonNull(resultUri).toString()
                                    )
                                onClickItemAvatar(avatarEntity)

                            }
                        }


                    }
                }

            }
        }


    }


    // Runs the action, showing an interstitial first when remote config enables it.
    fun actionWithAds(action: () -> Unit) {
        // A missing activity or a disabled flag skips the ad and runs the action at once.
        // Otherwise the view model decides and calls the action afterwards.
        activity?.let { activity ->
            if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                viewModel.runWithInterIfNeeded(
                    activity,
                    "diy_themes_scr",
                    "enable_inter_custom_background"
                ) { action() }
            } else action()
        } ?: action()
    }


}
