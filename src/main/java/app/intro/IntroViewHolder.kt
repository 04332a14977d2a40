/*
 * Holds an intro page's GalleryItemBinding, rooted at constraintRoot.
 */
package app.intro

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GalleryItemBinding

class IntroViewHolder(val binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.constraintRoot)
