/*
 * Inflates fragment_background and wraps its views: the toolbar and the background list directly,
 * the native ad container through LayoutNativeContainerBinding.bind, and the apply view as a bare
 * ViewBinding.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R
import databinding.LayoutNativeContainerBinding

/** The views of fragment_background: the background picker. */
class FragmentBackgroundBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val rvBackground: RecyclerView,
    val nativeContainer: LayoutNativeContainerBinding,
    val apply: ViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBackgroundBinding {
            val root = inflater.inflate(R.layout.fragment_background, parent, attachToParent)
            // The apply view is found first so the lambda below can capture it. ViewBinding {
            // apply } is a SAM conversion whose getRoot returns that view, so callers get no typed
            // children of it.
            val apply = root.findViewById<View>(R.id.apply)!!
            return FragmentBackgroundBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.rv_background)!!,
                LayoutNativeContainerBinding.bind(root.findViewById(R.id.native_container)!!), ViewBinding { apply })
        }
    }
}
