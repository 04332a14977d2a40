/*
 * Binding for item_suggest_theme_layout. inflate builds a theme card and looks up its wallpaper
 * image and two badge icons by id.
 */
package com.callerscreen.colorphone.themes.callflash.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of item_suggest_theme_layout: a theme card with its Pro and video badges. */
class ItemSuggestThemeLayoutBinding(
    private val rootView: View,
    val imWallpaper: ImageView,
    val icPro: ImageView,
    val ivVideo: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSuggestThemeLayoutBinding {
            // With attachToParent true, the returned root is parent, and the lookups search all of
            // it.
            val root = inflater.inflate(R.layout.item_suggest_theme_layout, parent, attachToParent)
            // Each !! throws when its id is missing. Note that ivVideo is looked up by a
            // camel-case id, unlike the other two.
            return ItemSuggestThemeLayoutBinding(root, root.findViewById(R.id.im_wallpaper)!!,
                root.findViewById(R.id.ic_pro)!!, root.findViewById(R.id.ivVideo)!!)
        }
    }
}
