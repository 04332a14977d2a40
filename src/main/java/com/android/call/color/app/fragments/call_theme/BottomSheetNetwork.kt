/*
 * Inflates bottom_sheet_network by hand, looks up btn_go_to_setting and wraps the root and that
 * button in a ButtonLayoutBinding. In onViewCreated it attaches a debounced click listener built
 * from this fragment. The window background is made transparent on every resume.
 */
package com.android.call.color.app.fragments.call_theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import callback.BannerClickListener
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.ButtonLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with a single button wired to BottomSheetAction, which dismisses the sheet and
 * runs onClickBtn.
 */
class BottomSheetNetwork(val onClickBtn: BannerClickListener) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so it depends on the framework calling
     * onCreateView first.
     */
    private lateinit var binding: ButtonLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_network, container, false)
        // A layout without btn_go_to_setting fails here with a NullPointerException naming the
        // resource, not later on first use.
        val button =
            ViewBindings.findChildViewById(itemView, R.id.btn_go_to_setting) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(
                        R.id.btn_go_to_setting)}")
        // The root is cast to LinearLayout, so a layout with a different root type throws
        // ClassCastException.
        binding = ButtonLayoutBinding((itemView as LinearLayout), button, 0)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the transparent background is reapplied whenever the sheet
        // returns to the foreground.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The listener receives this fragment, so the click can act on the sheet itself.
            confirmOpenNewTabButton.setDebouncedClickListener(BottomSheetAction(this@BottomSheetNetwork))
        }
    }

    companion object
}
