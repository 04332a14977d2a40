/*
 * Binding for call_screen_dialog. inflate builds the layout, looks up its close icon and switch by
 * id, and keeps them with the root.
 */
package com.callerscreen.colorphone.themes.callflash.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of call_screen_dialog: the default caller prompt with its switch and close icon. */
class CallScreenDialogBinding(
    private val rootView: View,
    val icClose: ImageView,
    val switchCall: CompoundButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CallScreenDialogBinding {
            // With attachToParent true, LayoutInflater returns parent itself, so getRoot is the
            // parent and the lookups search all of it.
            val root = inflater.inflate(R.layout.call_screen_dialog, parent, attachToParent)
            // !! throws if either id is missing from the layout.
            return CallScreenDialogBinding(root, root.findViewById(R.id.ic_close)!!, root.findViewById(R.id.switch_call)!!)
        }
    }
}
