package app.di

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContactItemBinding

/**
 * Keeps the binding so the adapter can reach the row's views.
 */
class WallpaperViewHolder(itemBinding: ContactItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding: ContactItemBinding = itemBinding
}
