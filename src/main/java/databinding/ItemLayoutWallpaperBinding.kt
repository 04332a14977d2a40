/*
 * Binds the views of an already inflated theme card: the wallpaper, avatar, accept and cancel
 * icons, new tag and video icon. Nothing is inflated here.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of item_layout_wallpaper: a theme card of a category's grid. */
class ItemLayoutWallpaperBinding(
    private val rootView: View,
    val imWallpaper: ImageView,
    val icAvatar: ImageView,
    val icCallAccept: ImageView,
    val iconCallCancel: ImageView,
    val icTagNew: ImageView,
    val ivVideo: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each id is searched under view with !!, so a card that lacks any of the six images
         * throws NullPointerException.
         */
        @JvmStatic
        fun bind(view: View): ItemLayoutWallpaperBinding = ItemLayoutWallpaperBinding(
            view, view.findViewById(R.id.im_wallpaper)!!, view.findViewById(R.id.ic_avatar)!!,
            view.findViewById(R.id.ic_call_accept)!!, view.findViewById(R.id.icon_call_cancel)!!,
            view.findViewById(R.id.ic_tag_new)!!, view.findViewById(R.id.ivVideo)!!,
        )
    }
}
