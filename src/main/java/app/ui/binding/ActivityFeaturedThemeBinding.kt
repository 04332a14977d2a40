package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ads.control.ads.bannerAds.BannerAdsView
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import viewsupport.BindingBase

/** The views of activity_featured_theme: the categories' tabs and pages, the offline panel, the banner. */
class ActivityFeaturedThemeBinding(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val tabLayout: TabLayout,
    val featuredPager: ViewPager2,
    val networkSettings: NetworkSettingsBinding,
    val adsBanner: BannerAdsView,
) : BindingBase {
    override fun getRoot(): View = rootView

    /** The banner under the name the ad callback reads. */
    val adsContainer: BannerAdsView get() = adsBanner

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFeaturedThemeBinding {
            val root = inflater.inflate(R.layout.activity_featured_theme, null, false)
            return ActivityFeaturedThemeBinding(
                root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.tab_layout)!!,
                root.findViewById(R.id.featured_pager)!!, NetworkSettingsBinding.bind(root.findViewById(R.id.network_settings)!!),
                root.findViewById(R.id.ads_banner)!!,
            )
        }
    }
}
