/*
 * Binds a speed-dial row, which must be a MyTextView, to its dialpad key, showing the label, a dot
 * and an optional detail.
 */
package com.android.call.color.app.adapters

import android.view.View
import app.ui.binding.TextBinding
import com.android.call.color.commons.views.MyTextView
import kotlin.jvm.internal.Lambda
import app.audio.DialpadKey

internal class SpeedDialItemBind(
    private val adapter: SpeedDialAdapter,
    private val key: DialpadKey
) : Lambda<Unit>(2), Function2<View, Int, Unit> {
    override fun invoke(itemView: View, layoutPosition: Int) {
        val view = itemView as MyTextView
        TextBinding(view, view, 3)
        val label = key.label + ". "
        // A key without detail gives, for label "2", the text "2. " with the trailing space.
        val detail = if (key.hasDetail()) key.detail else ""
        view.text = label + detail
        // Selection is looked up by the key's hashCode, not by layoutPosition.
        view.isSelected = adapter.selectedPositions.contains(key.hashCode())
    }
}
