package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ads.control.ads.bannerAds.BannerAdsView
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout
import viewsupport.BindingBase

/**
 * The views of fragment_home: the tab's title, the Pro icon, the tab's page (childNavHost), the
 * fake-call bubble with its close button, the dialpad button, the bottom tabs and the banner.
 */
class FragmentHomeBinding(
    private val rootView: View,
    val titleTab: TextView,
    val icPro: ImageView,
    val fakeCall: View,
    val closeFake: View,
    val mainDialpadButton: View,
    val mainTabsHolder: TabLayout,
    @JvmField val adsBanner: BannerAdsView,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            val root = inflater.inflate(R.layout.fragment_home, parent, attachToParent)
            return FragmentHomeBinding(
                root, root.findViewById(R.id.title_tab)!!, root.findViewById(R.id.ic_pro)!!,
                root.findViewById(R.id.fake_call)!!, root.findViewById(R.id.close_fake)!!,
                root.findViewById(R.id.main_dialpad_button)!!, root.findViewById(R.id.main_tabs_holder)!!,
                root.findViewById(R.id.ads_banner)!!,
            )
        }
    }
}
