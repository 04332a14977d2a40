// The branches of ItemClickHandler whose code cannot be built yet (see build/excluded.txt and the README).
package app.fakecall

import android.view.View
import com.android.call.color.commons.models.SimpleListItem

/**
 * kind decides the casts. 0 expects a ThemeAdapter with a FakeCallEntity, 1 a
 * SelectableViewHolder, and any other value a (SimpleListItem) -> Unit. A mismatch throws
 * ClassCastException on click.
 */
class ItemClickHandlerUnbuilt(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = owner as (SimpleListItem) -> Unit
                action(payload as SimpleListItem)
            }
        }
    }
}
