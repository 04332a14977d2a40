package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RootOnlyBinding
import com.ads.control.ads.bannerAds.BannerAdsView
import com.android.call.color.commons.views.MyFloatingActionButton
import com.android.call.color.commons.views.MySearchMenu
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout
import viewsupport.BindingBase

/**
 * The views of activity_main (MainActivityViewBindingLambda binds them): the top menu with search
 * and settings, the tab screens' host, the tabs, the dialpad button, the banners, and the
 * set-as-default screen over all of it.
 */
class ActivityMainBinding(
    private val rootView: ConstraintLayout,
    @JvmField val adsBanner: BannerAdsView,
    val banner: ConstraintLayout,
    val layoutBannerPremium: ItemBannerRemoveAdsBinding,
    val dividerBot: View,
    val dividerTabLayout: View,
    val layoutSetDefault: LayoutSetDefaultBinding,
    val btnDialpad: MyFloatingActionButton,
    val mainMenu: MySearchMenu,
    val mainTabsHolder: TabLayout,
    val navHost: FrameLayout,
    val overLayoutSetDefault: FrameLayout,
    val layoutBannerPermission: OverlayLayoutBinding,
) : BindingBase {
    /** The search and settings entries of the header. */
    class LayoutHeader(val tvSearch: TextView, val tvSetting: TextView)

    val layoutHeader = LayoutHeader(rootView.requireViewById(R.id.tv_search), rootView.requireViewById(R.id.tv_setting))

    /** The contacts list's native ad slot. */
    val nativeListContact = RootOnlyBinding(rootView.requireViewById(R.id.native_list_contact))

    override fun getRoot(): View = rootView
}
