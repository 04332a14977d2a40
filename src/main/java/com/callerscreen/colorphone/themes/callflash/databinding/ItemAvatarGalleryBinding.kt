/*
 * Binding for item_avatar_gallery that holds only its root view. No child views are looked up.
 */
package com.callerscreen.colorphone.themes.callflash.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of item_avatar_gallery: the gallery tile of the DIY avatars. */
class ItemAvatarGalleryBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root is whatever inflate returns, which is parent itself when attachToParent is
         * true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAvatarGalleryBinding =
            ItemAvatarGalleryBinding(inflater.inflate(R.layout.item_avatar_gallery, parent, attachToParent))
    }
}
