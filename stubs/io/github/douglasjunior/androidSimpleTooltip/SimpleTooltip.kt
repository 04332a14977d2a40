// Stand-in for the tooltip library (io.github.douglasjunior.androidSimpleTooltip, not served here):
// a popup with a text next to an anchor view, dismissed by a touch outside it.
package io.github.douglasjunior.androidSimpleTooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

class SimpleTooltip private constructor(private val builder: Builder) {
    private var popup: PopupWindow? = null

    fun show() {
        val view = if (builder.layout != 0) LayoutInflater.from(builder.context).inflate(builder.layout, null) else TextView(builder.context)
        (view.findViewById<View>(builder.textId).takeIf { builder.textId != 0 } ?: view).let { (it as? TextView)?.text = builder.text }
        popup = PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, builder.modal).apply {
            isOutsideTouchable = builder.dismissOnOutsideTouch
            setOnDismissListener { builder.dismissListener?.invoke(this@SimpleTooltip) }
            showAsDropDown(builder.anchor)
        }
    }

    fun dismiss() = popup?.dismiss()

    class Builder(val context: Context) {
        internal var anchor: View? = null
        internal var text: CharSequence = ""
        internal var layout = 0
        internal var textId = 0
        internal var dismissOnOutsideTouch = true
        internal var modal = false
        internal var dismissListener: ((SimpleTooltip) -> Unit)? = null

        fun anchorView(view: View) = apply { anchor = view }
        fun text(text: CharSequence) = apply { this.text = text }
        fun contentView(layout: Int, textId: Int) = apply { this.layout = layout; this.textId = textId }
        // Ignored in this stub, which always drops the popup below the anchor, while the library
        // places the tooltip on the given side.
        fun gravity(gravity: Int) = this
        fun dismissOnOutsideTouch(dismiss: Boolean) = apply { dismissOnOutsideTouch = dismiss }
        // Ignored here, while in the library it decides whether a touch on the tooltip dismisses
        // it.
        fun dismissOnInsideTouch(dismiss: Boolean) = this
        fun modal(modal: Boolean) = apply { this.modal = modal }
        fun onDismissListener(listener: (SimpleTooltip) -> Unit) = apply { dismissListener = listener }
        fun overlayWindowBackgroundColor(color: Int) = this
        fun build() = SimpleTooltip(this)
    }
}
