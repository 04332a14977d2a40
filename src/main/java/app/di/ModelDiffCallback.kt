/*
 * Tells a list differ whether two slot entries are the same row and whether its shown content has
 * changed. Wallpaper pairs match by wallpaper id, and their content compares id, type, thumbnail,
 * image url and unlock state. Native ad pairs compare ad state and the ad object. Every other pair
 * falls back to comparing the slot value.
 */
package app.di

import androidx.recyclerview.widget.DiffUtil
import com.google.android.gms.ads.nativead.NativeAd

class ModelDiffCallback : DiffUtil.ItemCallback<SlotHolder>() {
    override fun areItemsTheSame(oldItem: SlotHolder, newItem: SlotHolder): Boolean {
        return if (oldItem is WallpaperModel && newItem is WallpaperModel) {
            oldItem.wallpaper.wallpaperId == newItem.wallpaper.wallpaperId
        } else {
            // Reached when at least one side is not a wallpaper, so a wallpaper and an ad row
            // match only if their values are equal.
            oldItem.value == newItem.value
        }
    }

    override fun areContentsTheSame(oldItem: SlotHolder, newItem: SlotHolder): Boolean {
        if (oldItem is WallpaperModel && newItem is WallpaperModel) {
            if (oldItem.wallpaper.wallpaperId != newItem.wallpaper.wallpaperId) return false
            if (oldItem.wallpaper.type != newItem.wallpaper.type) return false
            if (oldItem.wallpaper.imageThumb != newItem.wallpaper.imageThumb) return false
            if (oldItem.wallpaper.imageUrl != newItem.wallpaper.imageUrl) return false
            return oldItem.wallpaper.unlock == newItem.wallpaper.unlock
        } else if (oldItem is NativeAdsModel && newItem is NativeAdsModel) {
            if (oldItem.nativeAd?.state != newItem.nativeAd?.state) return false
            // Both sides are cast to NativeAd? and compared with equals; null on both sides counts
            // as equal.
            if (oldItem.nativeAd?.data as NativeAd? != newItem.nativeAd?.data as NativeAd?) return false
        } else if (oldItem.value != newItem.value) return false
        return true
    }
}
