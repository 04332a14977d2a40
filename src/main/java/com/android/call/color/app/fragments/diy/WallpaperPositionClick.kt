/*
 * Supplies a wallpaper-and-position callback whose invoke ignores both arguments and returns at
 * once.
 */
package com.android.call.color.app.fragments.diy

import com.android.call.color.commons.data.entities.WallpaperEntity

private object WallpaperPositionClick : Function2<WallpaperEntity, Int, Unit> {
    override fun invoke(wallpaperEntity: WallpaperEntity, position: Int) {
    }
}
