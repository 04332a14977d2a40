/*
 * Inflates fragment_theme and gathers its short actions, network panels, category list,
 * placeholder and empty layout. Every lookup starts at the root with !!, so a missing id throws
 * NullPointerException during inflate. The empty layout has no binding class of its own and is
 * wrapped in an anonymous BindingBase whose getRoot returns that view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_theme: the short actions, the offline panel, the list of categories (with its placeholder while empty) and the empty layout. */
class FragmentThemeBinding(
    private val rootView: View,
    val shortAction: ShortAction,
    val layoutNetwork: View,
    val btnNetWorkSetting: View,
    val fragmentList: RecyclerView,
    val layoutNetworkConnect: View,
    val fragmentPlaceholder: View,
    val emptyLayout: BindingBase
) : BindingBase {
    override fun getRoot(): View = rootView

    /**
     * Groups the category and create-new views, both found from the screen's root.
     */
    class ShortAction(val category: View, val createNew: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentThemeBinding {
            val root = inflater.inflate(R.layout.fragment_theme, parent, attachToParent)
            // btn_net_work_setting is searched across the whole root, not inside layout_network.
            return FragmentThemeBinding(
                root, ShortAction(root.findViewById(R.id.category)!!, root.findViewById(R.id.create_new)!!),
                root.findViewById(R.id.layout_network)!!, root.findViewById(R.id.btn_net_work_setting)!!,
                root.findViewById(R.id.fragment_list)!!, root.findViewById(R.id.layout_network_connect)!!,
                root.findViewById(R.id.fragment_placeholder)!!,
                root.findViewById<View>(R.id.empty_layout)!!.let { empty -> object : BindingBase { override fun getRoot(): View = empty } }
            )
        }
    }
}
