/*
 * Handles the two kinds of click on the language settings screen, where the action code fixed at
 * construction picks one. Action 0 logs analytics, applies the language at the adapter's selected
 * position, navigates up, and recreates the activity when that language differs from the
 * fragment's selectedLanguage. Any other code runs the fragment's back action, first routing it
 * through the view model's ad flow when the remote flag is on.
 */
package com.android.call.color.app.fragments.language

import android.content.ContextWrapper
import android.view.View
import com.android.call.color.app.fragments.language.LanguageViewModel
import com.android.call.color.app.fragments.language.LanguageSettingFragment
import app.analytics.AnalyticsEvents
import androidx.navigation.fragment.findNavController
import app.analytics.AdsSetup
import app.util2.ActivityUtils

/**
 * Only 0 means apply; every other value, including negatives, takes the back branch.
 */
class LanguageSettingClickListener(
    private val fragment: LanguageSettingFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Apply the selected language and leave the screen
            0 -> {
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.LANGUAGE_CLICK
                )
                // getOrNull means an out-of-range selectedPos skips logging and applying instead
                // of throwing, but navigation below still happens.
                fragment.adapterLanguage.languages.getOrNull(fragment.adapterLanguage.selectedPos)
                    ?.let { language ->
                        fragment.pushActionEvent(
                            "click",
                            AnalyticsEvents.LANGUAGE_SELECTED_PREFIX + language.language
                        )
                        fragment.context?.let {
                            ActivityUtils.applyLanguage(it as ContextWrapper, language)
                        }
                    }
                fragment.findNavController().navigateUp()
                // An out-of-range position yields null here, which differs from any non-null
                // selectedLanguage, so the activity is still recreated.
                if (fragment.adapterLanguage.languages.getOrNull(fragment.adapterLanguage.selectedPos) !=
                    fragment.selectedLanguage) {
                    fragment.activity?.recreate()
                }
            }
            // Back button, possibly behind an interstitial ad
            else -> {
                val backAction =
                    fragment.setupActionBackAction(fragment)
                // If the fragment has no activity, the back action runs at once with no ad check.
                fragment.activity?.let {
                    // When the flag is on, the "enable_inter_setting" key is checked again inside
                    // showAdThenAction, so both flags must be true for an ad.
                    if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                        (fragment.viewModel.value as LanguageViewModel).showAdThenAction(
                            it,
                            fragment.screen,
                            "enable_inter_setting",
                            fragment.actionWithAdsAction(backAction)
                        )
                    } else {
                        backAction.invoke()
                    }
                } ?: backAction.invoke()
            }
        }
    }
}
