package app.ui.binding

import android.view.View
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of layout_network_settings: the offline panel and its network settings button. */
class NetworkSettingsBinding(private val rootView: View, val btnNetWorkSetting: View) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = NetworkSettingsBinding(view, view.findViewById(R.id.btn_net_work_setting)!!)
    }
}
