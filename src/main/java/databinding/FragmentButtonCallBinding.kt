/*
 * Inflates fragment_button_call and exposes its toolbar, list, native ad container and apply
 * button. The native container goes through LayoutNativeContainerBinding.bind, which needs it to
 * be a FrameLayout. apply is wrapped in a one-method ViewBinding whose getRoot returns that view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of fragment_button_call: the call button picker. */
class FragmentButtonCallBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val recycleList: RecyclerView,
    val nativeContainer: LayoutNativeContainerBinding,
    val apply: ViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentButtonCallBinding {
            val root = inflater.inflate(R.layout.fragment_button_call, parent, attachToParent)
            // The view is held in a local so that the ViewBinding lambda below returns this same
            // view on each getRoot call.
            val apply = root.findViewById<View>(R.id.apply)!!
            return FragmentButtonCallBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.recycle_list)!!,
                LayoutNativeContainerBinding.bind(root.findViewById(R.id.native_container)!!), ViewBinding { apply })
        }
    }
}
