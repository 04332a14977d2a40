/*
 * Wallpaper row in the slot list. Equality and hash follow the wrapped entity, while the list
 * differ matches rows by wallpaper id instead.
 */
package app.di

import com.android.call.color.commons.data.entities.WallpaperEntity

class WallpaperModel(wallpaperEntity: WallpaperEntity) : SlotHolder(0) {
    val wallpaper: WallpaperEntity = wallpaperEntity

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WallpaperModel) return false

        if (wallpaper != other.wallpaper) return false

        return true
    }

    override fun hashCode(): Int {
        return wallpaper.hashCode()
    }

    override fun toString(): String {
        return "BackgroundModel(wallpaperEntity=$wallpaper)"
    }
}
