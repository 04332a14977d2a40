package app.avatar.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GalleryItemBinding

/** An avatar of the avatar picker: its picture (firstView) and selected mark (secondView). */
class AvatarItemViewHolder(val binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.root)
