/*
 * A save-options bottom sheet with discard, save-as and update buttons, built by hand into a
 * GalleryItemBinding. Each button gets a debounced listener built from this fragment. answer puts
 * an action code under "action_done", sends it as the "result_action" fragment result and then
 * dismisses the sheet; CustomThemeResultListener reads these codes. The update button is visible
 * only when the "update_current" argument is true.
 */
package com.android.call.color.app.fragments.custom_theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.GalleryItemBinding
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ads.view.setGone
import app.ads.view.setVisible

class SaveBottomSheetFragment() : BottomSheetDialogFragment() {

    /**
     * Stays null without arguments. Only true makes the update button visible.
     */
    private var updateCurrent: Boolean? = null
    private lateinit var binding: GalleryItemBinding

    companion object {
        @JvmStatic
        fun sendActionResult(fragment: SaveBottomSheetFragment, action: Int) {
            val result = Bundle().apply {
                putInt("action_done", action)
            }
            fragment.setFragmentResult("result_action", result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.fragment_save_bottom_sheet,
            container,
            false
        )
        // Each required button lookup throws a NullPointerException naming the missing id, so a
        // layout change fails at inflation.
        val btnDiscard =
            ViewBindings.findChildViewById(itemView, R.id.btn_discard) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.btn_discard)}")
        val btnSaveAs =
            ViewBindings.findChildViewById(itemView, R.id.btn_save_as) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.btn_save_as)}")

        val btnUpdate =
            ViewBindings.findChildViewById(itemView, R.id.btn_update) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.btn_update)}")

        // The root is cast to LinearLayout, so a layout with another root type throws
        // ClassCastException.
        binding = GalleryItemBinding((itemView as LinearLayout), btnDiscard, btnSaveAs, btnUpdate, 2)
        (binding.extra as View).setDebouncedClickListener(SaveBottomSheetFragmentOnCreateView(this))
        // Read here because onViewCreated, which runs later, uses it to decide visibility.
        updateCurrent = arguments?.getBoolean("update_current", false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            firstView.setDebouncedClickListener(SaveBottomSheetFragmentAction1(this@SaveBottomSheetFragment))
            secondView.setDebouncedClickListener(SaveBottomSheetFragmentAction2(this@SaveBottomSheetFragment))
            (extra as View).setDebouncedClickListener(SaveBottomSheetFragmentAction3(this@SaveBottomSheetFragment))

            // A null or false value hides the button. Only an explicit true shows it.
            if (updateCurrent == true) {
                secondView.setVisible()
            } else {
                secondView.setGone()
            }

        }

    }


    /** Sends the chosen [action] to the custom theme screen and closes the sheet. */
    fun answer(action: Int) {
        // The result is sent before dismiss, while the fragment is still attached to its manager.
        sendActionResult(this, action)
        dismiss()
    }
}
