/*
 * Opens the gallery through the adapter's callback, passing 1.
 */
package com.android.call.color.app.fragments.diy

class AvatarGalleryOpen(private val adapter: DiyThemesAdapter) : Function0<Unit> {
    override fun invoke() {
        adapter.onOpenGalley.invoke(1)
    }

}
