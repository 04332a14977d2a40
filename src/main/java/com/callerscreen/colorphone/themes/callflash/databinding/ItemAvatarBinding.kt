/*
 * Binding for item_avatar. inflate builds one avatar row and looks up its image view.
 */
package com.callerscreen.colorphone.themes.callflash.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.imageview.ShapeableImageView

/** The views of item_avatar: an avatar of the DIY list. */
class ItemAvatarBinding(private val rootView: View, val ivAvatar: ShapeableImageView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAvatarBinding {
            // With attachToParent true, the returned root is parent itself and not the row.
            val root = inflater.inflate(R.layout.item_avatar, parent, attachToParent)
            // !! throws if iv_avatar is missing.
            return ItemAvatarBinding(root, root.findViewById(R.id.iv_avatar)!!)
        }
    }
}
