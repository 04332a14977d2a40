/*
 * Forwards a tapped WallpaperItem to the adapter's onItemClick, always passing 2.
 */
package com.android.call.color.app.adapters

import kotlin.jvm.internal.Lambda

internal class ThemeFeatureClick(
    private val adapter: ThemeListAdapter
) : Lambda<Unit>(1), Function1<app.audio.WallpaperItem, Unit> {
    override fun invoke(feature: app.audio.WallpaperItem) {
        adapter.onItemClick(feature, 2)
    }
}
