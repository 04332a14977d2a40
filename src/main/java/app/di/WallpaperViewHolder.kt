/*
 * Row holder that shows one wallpaper using a contact-style item binding. Its name view marks
 * video wallpapers, its drag handle marks locked reward wallpapers, and its card frame marks the
 * selected row.
 */
package app.di

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContactItemBinding2
import com.android.call.color.commons.data.entities.WallpaperType
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.card.MaterialCardView
import android.widget.ImageView

class WallpaperViewHolder(itemBinding: ContactItemBinding2) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding: ContactItemBinding2 = itemBinding

    /** Shows the wallpaper's picture, its video and locked marks, and a frame when [selected]. */
    fun bind(item: WallpaperModel, selected: Boolean) {
        val wallpaper = item.wallpaper
        // The image view is cast to ImageView so the entity can draw itself into it.
        wallpaper.displayToImage(binding.itemContactImage as ImageView)
        binding.itemContactName.visibility =
            if (wallpaper.wallpaperType == WallpaperType.VIDEO) View.VISIBLE else View.GONE
        // Shown only when the wallpaper is a reward and is still locked; an unlocked reward or a
        // non-reward wallpaper hides it.
        binding.dragHandleIcon.visibility = if (wallpaper.isReward && !wallpaper.unlock) View.VISIBLE else View.GONE
        (binding.itemContactHolder as MaterialCardView).strokeWidth =
            if (selected) itemView.resources.getDimensionPixelSize(R.dimen.small_margin) else 0
    }
}
