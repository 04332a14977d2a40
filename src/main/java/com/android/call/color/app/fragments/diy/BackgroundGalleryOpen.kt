/*
 * Calls the adapter's onOpenGalley with 0, where avatar opening passes 1.
 */
package com.android.call.color.app.fragments.diy

class BackgroundGalleryOpen(private val adapter: DiyThemesAdapter) : Function0<Unit> {
    override fun invoke() {
        adapter.onOpenGalley.invoke(0)
    }

}
