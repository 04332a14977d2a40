/*
 * Fragment dialog that sends the user toward the write-settings screen. onCreate logs an
 * impression, and onCreateView builds the binding by hand from the root and three looked-up views.
 * onViewCreated sizes the window to 90% of the display width with a lighter dim than the update
 * dialog. It then wires two buttons: one dismisses the dialog, and the other opens write settings
 * through the activity.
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
import app.analytics.ScreenNames
import app.dialogs.RequestCodeDialogFragment
import app.ui.binding.GalleryItemBinding
import app.ads.view.setDebouncedClickListener
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.call.color.commons.extensions.goToWriteSettings
import dialogs.DismissListener
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventScreen

class WriteSettingsDialog : RequestCodeDialogFragment(), EventScreen {
    private lateinit var binding: GalleryItemBinding
    companion object { const val DEFAULT_ARG = 0 }

    override fun getScreen(): String = ScreenNames.WRITE_SETTINGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pushImpEvent()
    }

    override fun onCreateView(inflater : LayoutInflater , container : ViewGroup? , savedInstanceState : Bundle?) : View? {
        val view = inflater.inflate(R.layout.write_settings_dialog, container, false)
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        binding = GalleryItemBinding(view as ConstraintLayout, view.findViewById(R.id.btn_write_settings),
            view.findViewById(R.id.ic_close), view.findViewById(R.id.write_settings_message), 7)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.run {
            val width = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)  // 90% width
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(2)
            setDimAmount(0.5f)
        }

        dialog?.run {
            setOnDismissListener(DismissListener(this@WriteSettingsDialog, 4))
        }
        super.onViewCreated(view , savedInstanceState)
        // Closes the dialog without opening settings.
        binding.firstView.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        (binding.extra as View).setDebouncedClickListener {
            activity?.goToWriteSettings()
        }
    }

}
