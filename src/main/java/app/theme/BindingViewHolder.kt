/*
 * Holds one gallery row, with the binding's constraint layout as its root.
 */
package app.theme

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GalleryItemBinding

class BindingViewHolder(binding: GalleryItemBinding) :
    RecyclerView.ViewHolder(binding.constraintRoot)
