/*
 * Forwards a clicked WallpaperEntity to the adapter's onClickItemBackground callback, which is
 * read at each invocation.
 */
package com.android.call.color.app.fragments.diy

import com.android.call.color.commons.data.entities.WallpaperEntity

private class BackgroundEntityClick(private val adapter: DiyThemesAdapter) :
    Function1<WallpaperEntity, Unit> {
    override fun invoke(item: WallpaperEntity) {
        adapter.onClickItemBackground.invoke(item)
    }
}
