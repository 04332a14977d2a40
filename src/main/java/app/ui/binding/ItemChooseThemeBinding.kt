/*
 * Inflates item_choose_theme and binds the views of one theme preview: an ImageView and a
 * VideoView for the preview, plus the avatar and the accept and cancel icons. Unlike the
 * BindingBase classes, it implements androidx ViewBinding directly.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of item_choose_theme: a theme's preview with its avatar and call buttons. */
class ItemChooseThemeBinding(
    private val rootView: View,
    val imPreview: ImageView,
    val videoView: VideoView,
    val icAvatar: ImageView,
    val icCallAccept: ImageView,
    val iconCallCancel: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemChooseThemeBinding {
            // Even when attachToParent is false, a non-null parent still supplies the layout
            // params for the inflated root.
            val root = inflater.inflate(R.layout.item_choose_theme, parent, attachToParent)
            return ItemChooseThemeBinding(
                root,
                root.findViewById(R.id.im_preview)!!,
                root.findViewById(R.id.video_view)!!,
                root.findViewById(R.id.ic_avatar)!!,
                root.findViewById(R.id.ic_call_accept)!!,
                root.findViewById(R.id.icon_call_cancel)!!,
            )
        }
    }
}
