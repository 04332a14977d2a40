package app.di

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GalleryItemBinding
import com.android.call.color.app.fragments.background.BackgroundAdapter

/**
 * The row root is constraintRoot, and the owning adapter is kept next to the binding.
 */
class BackgroundViewHolder(val adapter: BackgroundAdapter, itemBinding: GalleryItemBinding) :
    RecyclerView.ViewHolder(itemBinding.constraintRoot) {
    val binding: GalleryItemBinding = itemBinding
}
