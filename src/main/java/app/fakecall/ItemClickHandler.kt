package app.fakecall

import android.view.View
import app.multiselect.SelectableViewHolder
import com.android.call.color.app.adapters.ThemeAdapter
import com.android.call.color.commons.data.entities.FakeCallEntity

/**
 * kind decides the casts. 0 expects a ThemeAdapter with a FakeCallEntity; the other kinds are in
 * ItemClickHandlerUnbuilt until what they use is in the build. A mismatch throws
 * ClassCastException on click.
 */
class ItemClickHandler(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = owner as ThemeAdapter
                adapter.itemClickCallback(payload as FakeCallEntity)
            }
            1 -> {
                val holder = owner as SelectableViewHolder
                holder.handleClick(payload)
            }
        }
    }
}
