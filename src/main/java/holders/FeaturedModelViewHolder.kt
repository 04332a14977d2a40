package holders

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemLayoutWallpaperBinding

/** A theme card of a category's grid. */
class FeaturedModelViewHolder(val binding: ItemLayoutWallpaperBinding) : RecyclerView.ViewHolder(binding.root)
