/*
 * Row holder for the background list. Binding attaches a debounced click listener to the row root,
 * and the listener is built from this holder and its adapter, so the click can reach the adapter's
 * selection handling.
 */
package app.di

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GalleryItemBinding
import com.android.call.color.app.fragments.background.ViewHolderCustomBindItem1
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.android.call.color.app.fragments.background.BackgroundAdapter

class BackgroundViewHolder(val adapter: BackgroundAdapter, itemBinding: GalleryItemBinding) :
    RecyclerView.ViewHolder(itemBinding.constraintRoot) {
    val binding: GalleryItemBinding = itemBinding

    /** A tap opens the gallery. */
    fun bind() = binding.root.setDebouncedClickListener(ViewHolderCustomBindItem1(this, adapter))
}
