/*
 * Inflates fragment_preview and binds the five views that show a theme's preview: the wallpaper
 * image, the avatar, the accept and cancel icons, and the back control. The back control is typed
 * only as View, so any clickable view fits there.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_preview: the theme's wallpaper, avatar and call buttons, and back. */
class FragmentPreviewBinding(
    private val rootView: View,
    val imPreview: ImageView,
    val icAvatar: ImageView,
    val icCallAccept: ImageView,
    val iconCallCancel: ImageView,
    val icBack: View,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPreviewBinding {
            val root = inflater.inflate(R.layout.fragment_preview, parent, attachToParent)
            // The arguments are positional and follow the constructor: ic_call_accept feeds
            // icCallAccept and icon_call_cancel feeds iconCallCancel.
            return FragmentPreviewBinding(root, root.findViewById(R.id.im_preview)!!, root.findViewById(R.id.ic_avatar)!!,
                root.findViewById(R.id.ic_call_accept)!!, root.findViewById(R.id.icon_call_cancel)!!, root.findViewById(R.id.ic_back)!!)
        }
    }
}
