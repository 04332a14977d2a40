package com.android.call.color.commons.data.entities

/** Media kind of a wallpaper, stored as its name in the wallpapers.type column. */
enum class WallpaperType {
    IMAGE,
    VIDEO,
    GIF,
}
