/*
 * Inflates the settings layout and keeps its root and the banner, the only view it looks up.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import com.ads.control.ads.bannerAds.BannerAdsView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of activity_settings: the settings screens' host and the banner under them. */
class ActivitySettingsBinding(private val rootView: View, val adsBanner: BannerAdsView) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingsBinding {
            // Not attached to any parent; the caller places the root.
            val root = inflater.inflate(R.layout.activity_settings, null, false)
            // Throws NullPointerException if the layout lacks ads_banner.
            return ActivitySettingsBinding(root, root.findViewById(R.id.ads_banner)!!)
        }
    }
}
