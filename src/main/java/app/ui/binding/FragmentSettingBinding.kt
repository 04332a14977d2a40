/*
 * Binds fragment_setting's rows by looking them up in property initializers, so every field is
 * filled by the time the constructor returns. The class is open and takes an already inflated
 * root, which lets SettingBinding reuse these lookups on another layout that holds the same ids.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.call.color.commons.views.ItemSetting
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_setting: the settings rows, the native ad and the version line. */
open class FragmentSettingBinding(private val rootView: View) : BindingBase {
    /**
     * The native ad area is bound through NativeAdBinding.bind on its container, so its child
     * views are reached through that binding rather than through fields here.
     */
    val nativeContainer: NativeAdBinding = NativeAdBinding.bind(rootView.findViewById(R.id.native_container)!!)
    val settingCall: ItemSetting = rootView.findViewById(R.id.setting_call)!!
    val termsOfUse: ItemSetting = rootView.findViewById(R.id.terms_of_use)!!
    val privacyPolicies: ItemSetting = rootView.findViewById(R.id.privacy_policies)!!
    val feedBack: ItemSetting = rootView.findViewById(R.id.feed_back)!!
    val share: ItemSetting = rootView.findViewById(R.id.share)!!
    val rateUs: ItemSetting = rootView.findViewById(R.id.rate_us)!!
    val languageSetting: ItemSetting = rootView.findViewById(R.id.language_setting)!!
    val appearance: ItemSetting = rootView.findViewById(R.id.appearance)!!
    val permissions: ItemSetting = rootView.findViewById(R.id.permissions)!!
    /**
     * Any id missing from the given root makes its initializer throw, so construction fails as a
     * whole rather than leaving a field unset.
     */
    val appVersion: TextView = rootView.findViewById(R.id.app_version)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingBinding =
            FragmentSettingBinding(inflater.inflate(R.layout.fragment_setting, parent, attachToParent))
    }
}
