/*
 * Tells DiffUtil how two lists of theme rows and native ad rows differ. Theme rows count as the
 * same item only when their theme, wallpaper, avatar and button fields all agree. Native ad rows
 * count as the same when their ad state and ad data agree. Rows of mixed types fall back to
 * comparing kind. DiffUtil asks for content equality only on pairs already matched as the same
 * item, and the second method then checks linked ids and image URLs.
 */
package app.theme

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {
        return when {
            oldItem is MyThemeModel && newItem is MyThemeModel -> {
                // Identity here includes state such as downloaded and isActive, so toggling either
                // one makes DiffUtil see one row removed and another inserted rather than one row
                // changed.
                if (oldItem.themeDetail.theme.themeId != newItem.themeDetail.theme.themeId) return false
                if (oldItem.themeDetail.theme.imageThumb != newItem.themeDetail.theme.imageThumb) return false
                if (oldItem.themeDetail.theme.downloaded != newItem.themeDetail.theme.downloaded) return false
                if (oldItem.themeDetail.theme.isActive != newItem.themeDetail.theme.isActive) return false
                if (oldItem.themeDetail.theme.type != newItem.themeDetail.theme.type) return false

                // Safe calls make two missing wallpapers match, since null equals null, while one
                // present and one missing wallpaper differ; the avatar and button checks below
                // behave the same way.
                if (oldItem.themeDetail.wallpaper?.wallpaperId != newItem.themeDetail.wallpaper?.wallpaperId) return false
                if (oldItem.themeDetail.wallpaper?.type != newItem.themeDetail.wallpaper?.type) return false
                if (oldItem.themeDetail.wallpaper?.imageThumb != newItem.themeDetail.wallpaper?.imageThumb) return false
                if (oldItem.themeDetail.wallpaper?.imageUrl != newItem.themeDetail.wallpaper?.imageUrl) return false

                if (oldItem.themeDetail.avatar?.avatarId != newItem.themeDetail.avatar?.avatarId) return false
                if (oldItem.themeDetail.avatar?.imageThumb != newItem.themeDetail.avatar?.imageThumb) return false
                if (oldItem.themeDetail.avatar?.imageUrl != newItem.themeDetail.avatar?.imageUrl) return false

                if (oldItem.themeDetail.button?.btnId != newItem.themeDetail.button?.btnId) return false
                if (oldItem.themeDetail.button?.acceptImageUrl != newItem.themeDetail.button?.acceptImageUrl) return false
                if (oldItem.themeDetail.button?.declineImageUrl != newItem.themeDetail.button?.declineImageUrl) return false

                true
            }

            oldItem is NativeAdsModel && newItem is NativeAdsModel -> {
                // Two rows whose ad is still null both compare null to null and count as the same
                // item.
                oldItem.ad?.state == newItem.ad?.state && oldItem.ad?.data == newItem.ad?.data
            }

            else -> oldItem.kind == newItem.kind
        }
    }

    override  fun areContentsTheSame(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {
        // Pairs other than two theme rows use equals, which for the data class NativeAdsModel
        // compares its ad field.
        return when {
            // For theme rows, a change in any linked id or image URL reports changed contents, so
            // DiffUtil has that row rebound.
            oldItem is MyThemeModel && newItem is MyThemeModel -> {
                oldItem.themeDetail.theme.themeId == newItem.themeDetail.theme.themeId &&
                        oldItem.themeDetail.theme.wallpaperId == newItem.themeDetail.theme.wallpaperId &&
                        oldItem.themeDetail.theme.buttonId == newItem.themeDetail.theme.buttonId &&
                        oldItem.themeDetail.theme.avatarId == newItem.themeDetail.theme.avatarId &&
                        oldItem.themeDetail.avatar?.imageUrl == newItem.themeDetail.avatar?.imageUrl &&
                        oldItem.themeDetail.button?.acceptImageUrl == newItem.themeDetail.button?.acceptImageUrl &&
                        oldItem.themeDetail.button?.declineImageUrl == newItem.themeDetail.button?.declineImageUrl &&
                        oldItem.themeDetail.wallpaper?.imageUrl == newItem.themeDetail.wallpaper?.imageUrl
            }
            else -> oldItem == newItem
        }
    }
}
