/*
 * Binding for an already inflated dialog_export_call_history view. bind looks up the filename
 * field by id.
 */
package com.callerscreen.colorphone.themes.callflash.databinding

import android.view.View
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.textfield.TextInputEditText
import viewsupport.BindingBase

/** The views of dialog_export_call_history: the name of the file to export to. */
class DialogExportCallHistoryBinding(private val rootView: View, val exportCallHistoryFilename: TextInputEditText) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws when view has no export_call_history_filename.
         */
        @JvmStatic
        fun bind(view: View) = DialogExportCallHistoryBinding(view, view.requireViewById(R.id.export_call_history_filename))
    }
}
