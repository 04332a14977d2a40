package viewmodelcomponent

import androidx.lifecycle.ViewModel
import app.viewmodels.AppComponentImpl
import com.android.call.color.app.fragments.welcome.StartChooseThemeViewModel
import com.android.call.color.app.models.RoutingViewModel
import com.android.call.color.app.fragments.setting.SettingViewModel
import com.android.call.color.app.fragments.language.LanguageModel
import com.android.call.color.app.fragments.language.LanguageViewModel
import com.android.call.color.app.fragments.appearance.AppearanceViewModel

/** Creates each view model of the graph with the constructor arguments it declares. */
class ViewModelComponentBuilder(val appComponent: AppComponentImpl) {
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>): T = with(appComponent) {
        when (modelClass) {
            RoutingViewModel::class.java -> RoutingViewModel(themeRepository, apiService, downloadService, networkMonitor)
            StartChooseThemeViewModel::class.java -> StartChooseThemeViewModel(adsHelper, themeRepository)
            SettingViewModel::class.java -> SettingViewModel(adsHelper, interstitialController)
            LanguageViewModel::class.java -> LanguageViewModel(LanguageModel(), adsHelper, interstitialController)
            AppearanceViewModel::class.java -> AppearanceViewModel(adsHelper, interstitialController)
            else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
        } as T
    }

    companion object {
        val KEYS: Set<String> = setOf(
            RoutingViewModel::class.java.name,
            StartChooseThemeViewModel::class.java.name,
            SettingViewModel::class.java.name,
            LanguageViewModel::class.java.name,
            AppearanceViewModel::class.java.name,
        )
    }
}
