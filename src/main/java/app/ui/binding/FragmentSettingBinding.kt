package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.call.color.commons.views.ItemSetting
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_setting: the settings rows, the native ad and the version line. */
class FragmentSettingBinding(
    private val rootView: View,
    val nativeContainer: NativeAdBinding,
    val settingCall: ItemSetting,
    val termsOfUse: ItemSetting,
    val privacyPolicies: ItemSetting,
    val feedBack: ItemSetting,
    val share: ItemSetting,
    val rateUs: ItemSetting,
    val languageSetting: ItemSetting,
    val appearance: ItemSetting,
    val permissions: ItemSetting,
    val appVersion: TextView,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingBinding {
            val root = inflater.inflate(R.layout.fragment_setting, parent, attachToParent)
            return FragmentSettingBinding(
                root,
                NativeAdBinding.bind(root.findViewById(R.id.native_container)!!),
                root.findViewById(R.id.setting_call)!!,
                root.findViewById(R.id.terms_of_use)!!,
                root.findViewById(R.id.privacy_policies)!!,
                root.findViewById(R.id.feed_back)!!,
                root.findViewById(R.id.share)!!,
                root.findViewById(R.id.rate_us)!!,
                root.findViewById(R.id.language_setting)!!,
                root.findViewById(R.id.appearance)!!,
                root.findViewById(R.id.permissions)!!,
                root.findViewById(R.id.app_version)!!,
            )
        }
    }
}
