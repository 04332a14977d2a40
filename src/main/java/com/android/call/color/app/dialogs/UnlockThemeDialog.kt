/*
 * Shows a bottom-sheet-like dialog that previews a theme passed in its arguments and offers three
 * actions: buying everything, unlocking this theme, or closing. The theme is read in onCreateView,
 * so its preview image and the unlock result can use it once the view exists. The unlock button
 * hands the theme back to whoever listens for the "result_action" fragment result, while the buy
 * button opens PaymentActivity. Button state comes from a RewardViewModel scoped to the parent
 * fragment, so this dialog must be shown as a child fragment.
 */
package com.android.call.color.app.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEvents
import app.analytics.ImageLoader
import app.analytics.ScreenNames
import base.BaseDialogFragment
import androidx.fragment.app.setFragmentResult
import com.android.call.color.app.activities.PaymentActivity
import com.android.call.color.app.dialogs.viewmodels.RewardViewModel
import com.android.call.color.app.fragments.call_theme.ButtonState
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.utilities.extensions.collectWhenActive
import com.quaravex.eventlog.lib.common.EventScreen
import app.ui.binding.ThemeUnlockAdBinding
import app.ads.view.setDebouncedClickListener
import dialogs.DismissListener

class UnlockThemeDialog : BaseDialogFragment(), EventScreen {
    // Shared with the parent fragment so both observe the same reward state
    private val rewardViewModel: RewardViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun getScreen(): String = ScreenNames.UNLOCK_THEME_DIALOG

    private lateinit var binding: ThemeUnlockAdBinding

    /**
     * Stays null when the arguments lack "theme_detail"; then no preview loads and the unlock
     * result carries null.
     */
    private var themeDetail: ThemeDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than in view setup, so a view recreated without a new fragment
        // instance does not log a second impression.
        pushImpEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThemeUnlockAdBinding.inflate(inflater, container)

        // API 33 added the typed getParcelable overload; older releases only have the untyped one.
        themeDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("theme_detail", ThemeDetail::class.java)
        } else {
            arguments?.getParcelable("theme_detail")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Full-width window over a transparent, dimmed background
        val window = dialog?.window
        window?.run {
            // Width fills the screen while height follows the inflated layout.
            setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f)
        }
        dialog?.setOnDismissListener(DismissListener(this, 1))
        dialog?.setOnShowListener {
        }
        themeDetail?.let { mThemeDetail ->
            val image = mThemeDetail.theme.imageThumb
            ImageLoader.loadImageWithPlaceholder(image, binding.imPreview as ImageView)
        }
        super.onViewCreated(view, savedInstanceState)
        // Dismisses even when context is null and no activity was started.
        binding.getAll.setDebouncedClickListener {
            pushActionEvent("click", "btn_get_all")
            context?.let { ctx ->
                startActivity(Intent(ctx, PaymentActivity::class.java))
            }
            dismiss()
        }
        binding.unlockTheme.setDebouncedClickListener {
            pushActionEvent("click", "btn_unlock")
            // setFragmentResult delivers this bundle to a listener registered for "result_action"
            // on the parent fragment manager; that listener reads "action_unlock" and
            // "theme_detail".
            val result = Bundle()
            result.putInt("action_unlock", 2024)
            result.putParcelable("theme_detail", themeDetail)
            setFragmentResult("result_action", result)
            dismiss()
        }
        binding.icClose.setDebouncedClickListener {
            pushActionEvent("click", AnalyticsEvents.CloseTool)
            dismiss()
        }


        // Collection is tied to viewLifecycleOwner, so it stops when the dialog view is destroyed.
        rewardViewModel.buttonStateFlow.collectWhenActive(
            viewLifecycleOwner,
        ) { state ->
            when (state) {
                ButtonState.Loading -> {
                }

                ButtonState.Unlock -> {
                }

                ButtonState.Watch -> {
                }

                ButtonState.Locked -> {
                }

                else -> {}
            }
        }
    }

    companion object {
    }
}
