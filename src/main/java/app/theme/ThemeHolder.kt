package app.theme

import androidx.recyclerview.widget.RecyclerView
import app.ads.view.setVisibleOrGone
import app.analytics.ImageLoader
import databinding.ItemMyThemeBinding

/**
 * Uses binding.root, while the other holders use constraintRoot.
 */
class ThemeHolder(val binding: ItemMyThemeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** Shows the theme's preview; on the used tab the theme in use wears the "in use" mark. */
    fun bind(item: MyThemeModel, isUsed: Boolean) {
        val detail = item.themeDetail
        detail.wallpaper?.displayToImage(binding.imWallpaper)
            ?: ImageLoader.loadImageWithPlaceholder(detail.theme.imageThumb, binding.imWallpaper)
        binding.tvName.text = detail.theme.name
        binding.icUsed.setVisibleOrGone(isUsed && detail.theme.isActive)
    }
}
