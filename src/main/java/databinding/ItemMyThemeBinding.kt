package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of item_my_theme: a theme's card in My list, with its name and the "in use" mark. */
class ItemMyThemeBinding(private val rootView: View, val imWallpaper: ImageView, val tvName: TextView, val icUsed: View) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMyThemeBinding {
            val root = inflater.inflate(R.layout.item_my_theme, parent, attachToParent)
            return ItemMyThemeBinding(root, root.findViewById(R.id.im_wallpaper)!!,
                root.findViewById(R.id.tv_name)!!, root.findViewById(R.id.ic_used)!!)
        }
    }
}
