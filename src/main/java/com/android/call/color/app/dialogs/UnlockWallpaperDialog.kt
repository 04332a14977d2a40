/*
 * Shows a dialog that offers to unlock one wallpaper, received as a parcelable argument, either by
 * opening the payment screen or by sending an unlock fragment result. A reward view model is
 * shared with the parent fragment. Fetching starts when the dialog window is shown, and the reward
 * is requested when the dialog is dismissed. Impression and click events are logged under the
 * unlock-wallpaper screen name.
 */
package com.android.call.color.app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import helpers.DbUtil
import com.android.call.color.app.activities.PaymentActivity
import app.analytics.AnalyticsEvents
import app.analytics.ImageLoader
import app.analytics.ScreenNames
import app.ads.view.setDebouncedClickListener
import com.android.call.color.app.dialogs.viewmodels.RewardViewModel
import app.ui.binding.ThemeUnlockAdBinding
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.quaravex.eventlog.lib.common.EventScreen
import id.BaseDialogFragment

class UnlockWallpaperDialog : BaseDialogFragment(), EventScreen {
    companion object {
        /**
         * A null entity is allowed: no preview is loaded, and the unlock button still sends a
         * result with a null wallpaper.
         */
        fun newInstance(wallpaper: WallpaperEntity?): UnlockWallpaperDialog {
            return UnlockWallpaperDialog().apply {
                arguments = bundleOf("wallpaper" to wallpaper)
            }
        }
    }

    /**
     * Scoped to the parent fragment, so this dialog and its parent share one instance;
     * requireParentFragment throws if the dialog has no parent fragment.
     */
    private val rewardViewModel by viewModels<RewardViewModel>(ownerProducer = { requireParentFragment() })

    override fun getScreen(): String = ScreenNames.UNLOCK_WALLPAPER

    private var wallpaper: WallpaperEntity? = null

    private lateinit var binding: ThemeUnlockAdBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The impression is logged in onCreate, so a recreated dialog logs it again.
        pushImpEvent()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThemeUnlockAdBinding.inflate(inflater, container)
        // The typed getParcelable overload exists only from API 33; older releases need the
        // deprecated untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            wallpaper = arguments?.getParcelable("wallpaper", WallpaperEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            wallpaper = arguments?.getParcelable<WallpaperEntity>("wallpaper")
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Each of the three buttons calls dismiss, so the reward is requested whichever button
        // closed the dialog.
        rewardViewModel.getReward(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.apply {
            window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.5f)
            }
            // Fetching waits until the window is actually shown rather than starting when the view
            // is created.
            setOnShowListener {
                rewardViewModel.startFetching()
            }
        }
        wallpaper?.also {
            ImageLoader.loadImageWithPlaceholder(it.imageThumb, binding.imPreview)
        }
        super.onViewCreated(view, savedInstanceState)
        binding.getAll.setDebouncedClickListener {
            pushActionEvent("click", "btn_get_all")
            context?.also {
                startActivity(Intent(it, PaymentActivity::class.java))
            }
            dismiss()
        }
        binding.unlockTheme.setDebouncedClickListener {
            pushActionEvent("click", "btn_unlock")
            dismiss()
            // The result bundle holds the code 2024 under action_unlock and the chosen wallpaper,
            // sent under the key result_action.
            DbUtil.sendFragmentResult(Bundle().apply {
                putInt("action_unlock", 2024)
                putParcelable("wallpaper", wallpaper)
            }, this, "result_action")
        }
        binding.icClose.setDebouncedClickListener {
            pushActionEvent("click", AnalyticsEvents.CLOSE_BUTTON)
            dismiss()
        }

        // Collection runs only while the view lifecycle is active; each state is read and
        // discarded.
        collectWhenActive(
            rewardViewModel.buttonStateFlow,
            viewLifecycleOwner
        ) { state ->
            // button state changes are not acted on in this dialog
            state.ordinal
        }
    }
}
