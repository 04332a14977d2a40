/*
 * Inflates fragment_themes and binds the category tabs, the ViewPager2 that shows one page per
 * category, and the offline panel. NetworkSettingsBinding.bind wraps that panel, so its button is
 * reachable as networkSettings.btnNetWorkSetting.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout
import viewsupport.BindingBase

/** The views of fragment_themes: the home's themes tab, one page of themes per category. */
class FragmentThemesBinding(
    private val rootView: View,
    val tabLayout: TabLayout,
    val featuredPager: ViewPager2,
    val networkSettings: NetworkSettingsBinding,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentThemesBinding {
            val root = inflater.inflate(R.layout.fragment_themes, parent, attachToParent)
            // The network_settings view is passed to bind, which looks up btn_net_work_setting
            // inside it and throws if that child is missing.
            return FragmentThemesBinding(
                root, root.findViewById(R.id.tab_layout)!!, root.findViewById(R.id.featured_pager)!!,
                NetworkSettingsBinding.bind(root.findViewById(R.id.network_settings)!!),
            )
        }
    }
}
