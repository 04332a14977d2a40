/*
 * Binds the setting layout by reusing FragmentSettingBinding's row lookups and adding a toolbar
 * and the banner_pro view.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.callerscreen.colorphone.themes.callflash.R

/** The views of setting (SettingFragment): a toolbar and the Pro banner over fragment_setting's rows. */
class SettingBinding(rootView: View) : FragmentSettingBinding(rootView) {
    /**
     * Superclass initializers run first, so the setting layout must also hold every
     * fragment_setting id, or construction throws there.
     */
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)!!
    val bannerPro = RootOnlyBinding(rootView.findViewById(R.id.banner_pro)!!)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingBinding =
            SettingBinding(inflater.inflate(R.layout.setting, parent, attachToParent))
    }
}
