/*
 * A dialog fragment that logs an impression in onCreate, then in onViewCreated styles its window
 * and wires its close button, its switch and its dismiss handling. Events are tagged with the
 * screen name that getScreen returns. Each handler is a separate listener object that receives
 * this fragment, plus the integer 0 for the dismiss and switch listeners.
 */
package com.android.call.color.app.dialogs

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.dialogs.RequestCodeDialogFragment
import com.callerscreen.colorphone.themes.callflash.databinding.CallScreenDialogBinding
import com.quaravex.eventlog.lib.common.EventScreen
import dialogs.CheckedChangeListener
import dialogs.DismissListener
import app.ads.view.setDebouncedClickListener

class CallScreenDialog: RequestCodeDialogFragment(), EventScreen {
    private lateinit var binding: CallScreenDialogBinding

    companion object {

        const val DEFAULT_ARG = 0
    }

    override fun getScreen(): String {
        return "popup_call_default"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again whenever the fragment is re-created, so each re-creation logs
        // another impression.
        pushImpEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CallScreenDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dialog is null when the fragment is not shown as a dialog, and then the window styling
        // and the dismiss listener are skipped.
        dialog?.window?.let { window ->
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            // The window takes 90% of the display width from the system resources, so a 1080 px
            // display gives a 972 px window, and its height wraps the content.
            window.setLayout((screenWidth * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            // The transparent window background lets the layout's own background show, with the
            // content behind dimmed to half.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.5f)
        }


        dialog?.setOnDismissListener(DismissListener(this, 0))
        super.onViewCreated(view, savedInstanceState)
        // The click listener is debounced, so quick repeated taps on close are not each handled.
        binding.icClose.setDebouncedClickListener(CallScreenDialogListenAction1(this))
        binding.switchCall.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

    }
}
