/*
 * Inflates fragment_diy_themes and keeps its list and the offline bar, whose button is looked up
 * inside the bar's own view. A missing id throws NullPointerException through !! during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of fragment_diy_themes: the DIY list and the offline bar with its settings button. */
class DiyThemesBinding(
    private val rootView: View,
    val rvData: RecyclerView,
    val networkSettings: NetworkSettings,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** layout_network_settings. */
    class NetworkSettings(val root: View, val btnNetWorkSetting: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiyThemesBinding {
            val root = inflater.inflate(R.layout.fragment_diy_themes, parent, attachToParent)
            // The bar is found first so that btn_net_work_setting is searched only within it, not
            // across the whole screen.
            val network = root.findViewById<View>(R.id.network_settings)!!
            return DiyThemesBinding(root, root.findViewById(R.id.rv_data)!!,
                NetworkSettings(network, network.findViewById(R.id.btn_net_work_setting)!!))
        }
    }
}
