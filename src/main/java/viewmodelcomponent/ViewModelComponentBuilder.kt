/*
 * Maps each view model class of the app to a constructor call whose dependencies come from
 * AppComponentImpl. create picks the branch by the requested class and builds a new instance on
 * each call. Models that read screen arguments get a SavedStateHandle made from the CreationExtras
 * passed in. KEYS names the same 27 classes that create handles, and ActivityViewModelFactory
 * checks a requested name against it to decide whether to send the request here. A model added to
 * create must therefore be added to KEYS as well.
 */
package viewmodelcomponent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodels.AppComponentImpl
import com.android.call.color.app.activities.fake_call.DummyViewModel
import com.android.call.color.app.activities.fake_call.FakeCallViewModel
import com.android.call.color.app.fragments.background.BackgroundViewModel
import com.android.call.color.app.fragments.button_call.ButtonViewModel
import com.android.call.color.app.fragments.custom_theme.CustomThemeViewModel
import com.android.call.color.app.fragments.diy.DiyThemesViewModel
import com.android.call.color.app.fragments.ringtone.RingtoneViewModel
import com.android.call.color.app.fragments.theme_avatar.ThemeAvatarViewModel
import com.android.call.color.app.fragments.welcome.StartChooseThemeViewModel
import com.android.call.color.app.models.RoutingViewModel
import com.android.call.color.app.fragments.setting.SettingViewModel
import com.android.call.color.app.fragments.language.LanguageModel
import com.android.call.color.app.fragments.language.LanguageViewModel
import com.android.call.color.app.fragments.appearance.AppearanceViewModel
import com.android.call.color.app.fragments.main.ContactsViewModel
import com.android.call.color.app.fragments.main.RecentViewModel
import com.android.call.color.commons.view_models.SearchViewModel
import h7.SearchRepository
import com.android.call.color.app.dialogs.viewmodels.RewardViewModel
import com.android.call.color.app.fragments.call_theme.CallThemeHomeViewModel
import com.android.call.color.app.fragments.suggest_theme.SuggestThemeViewModel
import app.ads6.ComponentHolder
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeViewModel
import com.android.call.color.app.fragments.main.ThemeExploreViewModel
import com.android.call.color.app.fragments.main.HomeViewModel
import com.android.call.color.app.fragments.my_list.MyListViewModel
import com.android.call.color.app.fragments.preview.PreviewViewModel
import com.android.call.color.app.fragments.call_history.CallHistoryViewModel
import com.android.call.color.app.fragments.setting_call.SettingCallViewModel
import com.android.call.color.app.fragments.detail_contact.DetailContactViewModel

/**
 * Creates each view model of the graph with the constructor arguments it declares; a saved state
 * handle comes from the [CreationExtras] of the screen that asks (its arguments).
 */
class ViewModelComponentBuilder(val appComponent: AppComponentImpl) {
    /**
     * The when expression yields Any. The cast to T holds because each branch builds exactly the
     * class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras = CreationExtras.Empty): T = with(appComponent) {
        // Matching on the Class object is exact equality. A subclass of a listed model, or any
        // unlisted class, falls to else and throws IllegalArgumentException.
        when (modelClass) {
            // Only this branch receives downloadService. This branch and HomeViewModel are the
            // only ones given apiService.
            RoutingViewModel::class.java -> RoutingViewModel(themeRepository, apiService, downloadService, networkMonitor)
            StartChooseThemeViewModel::class.java -> StartChooseThemeViewModel(adsHelper, themeRepository)
            ContactsViewModel::class.java -> ContactsViewModel(adsHelper, interstitialController)
            RecentViewModel::class.java -> RecentViewModel(adsHelper, interstitialController)
            // Each request builds a new SearchRepository over the recent-contacts DAO instead of
            // taking a shared one from the component.
            SearchViewModel::class.java -> SearchViewModel(networkMonitor, SearchRepository(database.recentContactDao()), adsHelper, interstitialController)
            // Branches that call createSavedStateHandle need extras carrying the saved-state
            // registry owner and view model store owner keys. The default CreationExtras.Empty
            // lacks them, and androidx throws when they are missing.
            DiyThemesViewModel::class.java -> DiyThemesViewModel(networkMonitor, adsHelper, themeRepository, wallpaperRepository,
                buttonRepository, avatarRepository, extras.createSavedStateHandle(), interstitialController)
            BackgroundViewModel::class.java -> BackgroundViewModel(adsHelper, themeRepository, wallpaperRepository, extras.createSavedStateHandle(), interstitialController)
            ButtonViewModel::class.java -> ButtonViewModel(extras.createSavedStateHandle(), themeRepository, adsHelper, buttonRepository, interstitialController)
            ThemeAvatarViewModel::class.java -> ThemeAvatarViewModel(avatarRepository, themeRepository, adsHelper, extras.createSavedStateHandle(), interstitialController)
            CustomThemeViewModel::class.java -> CustomThemeViewModel(extras.createSavedStateHandle(), themeRepository, buttonRepository, interstitialController)
            RingtoneViewModel::class.java -> RingtoneViewModel(extras.createSavedStateHandle(), adsHelper, ringtoneRepository, interstitialController)
            // Unlike most branches, CallHistoryViewModel is given no interstitialController.
            CallHistoryViewModel::class.java -> CallHistoryViewModel(extras.createSavedStateHandle(), adsHelper)
            SettingCallViewModel::class.java -> SettingCallViewModel(extras.createSavedStateHandle(), adsHelper, interstitialController)
            SettingViewModel::class.java -> SettingViewModel(adsHelper, interstitialController)
            // A new LanguageModel is made for each LanguageViewModel rather than shared.
            LanguageViewModel::class.java -> LanguageViewModel(LanguageModel(), adsHelper, interstitialController)
            AppearanceViewModel::class.java -> AppearanceViewModel(adsHelper, interstitialController)
            // CallThemeHomeViewModel is the only model given both forceInterstitialController and
            // interstitialController. RewardViewModel, on the next line, gets only the force
            // controller.
            CallThemeHomeViewModel::class.java -> CallThemeHomeViewModel(extras.createSavedStateHandle(), themeRepository, wallpaperRepository, forceInterstitialController, interstitialController)
            RewardViewModel::class.java -> RewardViewModel(themeRepository, wallpaperRepository, forceInterstitialController, adsHelper)
            FeaturedThemeViewModel::class.java -> FeaturedThemeViewModel(networkMonitor, themeRepository, adsHelper, interstitialController)
            ThemeExploreViewModel::class.java -> ThemeExploreViewModel(networkMonitor, themeRepository, adsHelper, interstitialController)
            HomeViewModel::class.java -> HomeViewModel(apiService, interstitialController)
            MyListViewModel::class.java -> MyListViewModel(themeRepository, adsHelper, avatarRepository, buttonRepository, interstitialController)
            PreviewViewModel::class.java -> PreviewViewModel(extras.createSavedStateHandle(), adsHelper, themeRepository, interstitialController)
            // A new ComponentHolder is made for each SuggestThemeViewModel.
            SuggestThemeViewModel::class.java -> SuggestThemeViewModel(extras.createSavedStateHandle(), networkMonitor, themeRepository, adsHelper, ComponentHolder(), interstitialController)
            DetailContactViewModel::class.java -> DetailContactViewModel(extras.createSavedStateHandle(), adsHelper, interstitialController)
            FakeCallViewModel::class.java -> FakeCallViewModel(networkMonitor, extras.createSavedStateHandle(), themeRepository, adsHelper, fakeCallRepository, interstitialController)
            DummyViewModel::class.java -> DummyViewModel(adsHelper, interstitialController)
            else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
        } as T
    }

    /**
     * KEYS holds names that ActivityViewModelFactory compares with modelClass.name. A name here
     * without a branch in create throws IllegalArgumentException. A branch whose name is missing
     * here is never reached through that factory.
     */
    companion object {
        val KEYS: Set<String> = setOf(
            RoutingViewModel::class.java.name,
            StartChooseThemeViewModel::class.java.name,
            ContactsViewModel::class.java.name,
            RecentViewModel::class.java.name,
            SearchViewModel::class.java.name,
            CallHistoryViewModel::class.java.name,
            SettingCallViewModel::class.java.name,
            DetailContactViewModel::class.java.name,
            DiyThemesViewModel::class.java.name,
            BackgroundViewModel::class.java.name,
            ButtonViewModel::class.java.name,
            ThemeAvatarViewModel::class.java.name,
            CustomThemeViewModel::class.java.name,
            RingtoneViewModel::class.java.name,
            SettingViewModel::class.java.name,
            LanguageViewModel::class.java.name,
            AppearanceViewModel::class.java.name,
            CallThemeHomeViewModel::class.java.name,
            RewardViewModel::class.java.name,
            SuggestThemeViewModel::class.java.name,
            FeaturedThemeViewModel::class.java.name,
            ThemeExploreViewModel::class.java.name,
            HomeViewModel::class.java.name,
            MyListViewModel::class.java.name,
            PreviewViewModel::class.java.name,
            FakeCallViewModel::class.java.name,
            DummyViewModel::class.java.name,
        )
    }
}
