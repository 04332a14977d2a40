/*
 * Inflates fragment_avatar_theme and holds its toolbar, avatar list, native ad container and apply
 * button. The container goes through LayoutNativeContainerBinding.bind, so it must be a
 * FrameLayout holding shimmer_layout and ad_frame.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_avatar_theme: the avatar picker. */
class ThemeAvatarBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val rvAvatar: RecyclerView,
    val nativeContainer: LayoutNativeContainerBinding,
    val apply: ViewBinding,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ThemeAvatarBinding {
            val root = inflater.inflate(R.layout.fragment_avatar_theme, parent, attachToParent)
            // Kept in a local so the ViewBinding lambda passed as apply returns this view from
            // getRoot. A missing id throws here, before the constructor runs.
            val apply = root.findViewById<View>(R.id.apply)!!
            return ThemeAvatarBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.rv_avatar)!!,
                LayoutNativeContainerBinding.bind(root.findViewById(R.id.native_container)!!), ViewBinding { apply })
        }
    }
}
