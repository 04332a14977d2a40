/*
 * Holds one row's binding and uses its constraint root as itemView.
 */
package app.fragments

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GalleryItemBinding

class LanguageViewHolder(
    val binding: GalleryItemBinding,
): RecyclerView.ViewHolder(binding.constraintRoot)
