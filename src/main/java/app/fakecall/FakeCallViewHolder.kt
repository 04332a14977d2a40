/*
 * Wraps one fake-call row's ItemFakeCallBinding, whose root becomes the item view, plus a
 * ThemeAdapter reference.
 */
package app.fakecall

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemFakeCallBinding
import com.android.call.color.app.adapters.ThemeAdapter

class FakeCallViewHolder(
    val adapter: ThemeAdapter,
    val binding: ItemFakeCallBinding
) : RecyclerView.ViewHolder(binding.root) {
}
