/*
 * Routes clicks from many screens through one listener: the kind passed at construction picks a
 * branch, and that branch casts target to the one type it expects, so a mismatched target and kind
 * fails with a ClassCastException only when clicked. Most branches just finish an activity, close
 * a fragment or hand the click to the target's own handler. The language and start-page branches
 * also log events and read remote flags and the purchase state to decide whether ads load before
 * moving on. Kinds without a branch fall through the when and do nothing.
 */
package com.android.call.color.app.activities

import com.android.call.color.app.dialogs.SelectSIMDialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Toast
import mirevel.AdManager
import mirevel.RemoteConfigHelper
import app.analytics.AdsSetup
import app.analytics.AnalyticsEvents
import app.billing.AppBillingClient
import app.themechooser.StartedChooseThemeListener
import app.ui.StartPageNavigator
import app.util2.ActivityUtils
import app.multiselect.MultiSelectAdapter
import com.android.call.color.app.fragments.background.BackgroundFragment
import com.android.call.color.app.fragments.button_call.ButtonCallFragment
import com.android.call.color.app.fragments.call_history.CallHistoryFragment
import com.android.call.color.app.fragments.featured_theme.ThemesFragment
import com.android.call.color.app.fragments.ringtone.RingtoneFragment
import com.android.call.color.commons.views.FingerprintTab
import com.android.call.color.app.fragments.preview.PreviewFragment
import com.android.call.color.app.activities.fake_call.FakeVideoCallActivity
import com.android.call.color.app.fragments.webview.WebviewFragment
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity
import com.norravo.common.ads.adapter.base.LoadTogetherHelper
import com.callerscreen.colorphone.themes.callflash.R
import com.lanrivio.base.startpage.startpage.BaseStartPageActivity

/**
 * Holds no state beyond the target and kind it was built with, so each view needs its own instance
 * for its own target.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as FeaturedThemeActivity

                // The outer flag must be on before the inter-feature flag is checked, and an
                // active purchase also skips the ad, so in every other case the activity finishes
                // at once.
                if (AdsSetup.getRemoteBoolean("enable_inter_auto_show")) {
                    // The lambda is invoked right after it is built, so this runs synchronously
                    // inside onClick.
                    val actionWithAds = {
                        if (AdsSetup.getRemoteBoolean("enable_inter_feature") && !AppBillingClient.getInstance().hasActivePurchase()) {
                            // Both callbacks given to showInterstitial finish the activity, so the
                            // screen closes whichever one the ad service calls.
                            activity.interAutoAdsService.showInterstitial(activity, activity.screen, {
                                activity.finish()
                            }, {
                                activity.finish()
                            })
                        } else {
                            activity.finish()
                        }
                    }
                    actionWithAds()
                } else {
                    activity.finish()
                }
            }

            7 -> {
                val fragment = target as BackgroundFragment
                fragment.onNavigationClick()
            }

            8 -> {
                val fragment = target as ButtonCallFragment
                fragment.onNavigationClick()
            }

            9 -> {
                val fragment = target as CallHistoryFragment
                fragment.onNavigationClick()
            }

            10 -> {
                val fragment = target as ThemesFragment
                fragment.startActivity(Intent(fragment.context, FakeVideoCallActivity::class.java))
            }

            11 -> {
                val fragment = target as PreviewFragment
                fragment.onNavigationClick()
            }

            12 -> {
                val fragment = target as RingtoneFragment
                fragment.onNavigationClick()
            }

            1 -> {
                val activity = target as GuildActivity; activity.finish()
            }

            2 -> {
                val activity = target as LanguageStartActivity
                activity.pushActionEvent("click", AnalyticsEvents.LANGUAGE_CLICK)

                // getOrNull turns a selectedPos outside the list, such as -1 when nothing was
                // picked, into null instead of an exception.
                val language = activity.adapterLanguage.languages.getOrNull(activity.adapterLanguage.selectedPos)
                if (language == null) {
                    Toast.makeText(activity, R.string.please_select_language, Toast.LENGTH_SHORT).show()
                } else {
                    // The event name is the prefix followed by the chosen language's code, so each
                    // language is logged as its own event.
                    activity.pushActionEvent("select", "${AnalyticsEvents.LANGUAGE_SELECT_PREFIX}${language.language}")
                    ActivityUtils.applyLanguage(activity, language)
                    // With the native ad disabled remotely or an active purchase, no ads load and
                    // the start page opens directly.
                    if (RemoteConfigHelper.getInstance().getBoolean("disable_start_page_native") ||
                        AppBillingClient.getInstance().hasActivePurchase()) {
                        // CLEAR_TASK with NEW_TASK removes the existing task, so
                        // StartedPageActivity becomes the root and Back cannot return to language
                        // selection.
                        activity.startActivity(Intent(activity, StartedPageActivity::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        activity.finish()
                    } else {
                        // 0 is View.VISIBLE; the loading view covers the screen while both
                        // start-page ads load.
                        activity.loadingView.setVisibility(0)
                        // The two ad handlers load together with a limit of 5000, and
                        // StartPageNavigator in mode 0 takes over once loading ends; mode 1 is
                        // used by the later button.
                        LoadTogetherHelper(arrayListOf(
                            AdManager.getInstance().getAdHandler("start-page"),
                            AdManager.getInstance().getAdHandler("start-page-second")
                        ), 5000).start(StartPageNavigator(activity, 0))
                    }
                }
            }

            4 -> {
                val activity = target as FakeVideoCallActivity; activity.finish()
            }

            6 -> {
                val dialog = target as SelectSIMDialog
                // The toggle flips the remember-SIM check each time the row is tapped.
                dialog.binding.value.rememberSim.toggle()
            }

            14 -> {
                val fragment = target as WebviewFragment
                ActivityUtils.closeFragment(fragment)
            }

            15 -> {
                val activity = target as StartedChooseThemeActivity
                // The observer is tied to the activity's lifecycle, so no update reaches it after
                // the activity is destroyed.
                AdManager.getInstance().getStartAd()
                    .observe(activity, StartedChooseThemeListener(activity, 2))
            }

            19 -> {
                val tab = target as FingerprintTab
                tab.context.startActivity(Intent(Settings.ACTION_SETTINGS))
            }

            17 -> {
                val adapter = target as MultiSelectAdapter
                // When every item is already selected, tapping again ends the action mode;
                // otherwise everything gets selected.
                if (adapter.getTotalCount() == adapter.selectedPositions.size) {
                    adapter.finishActMode()
                } else {
                    adapter.selectAll()
                }
            }

            21 -> {
                val activity = target as BaseStartPageActivity
                val binding = activity.binding
                // Only the last page starts the app: with 3 items, pages 0 and 1 advance and page
                // 2 runs this branch.
                if (binding.viewPager.currentItem == activity.items.size - 1) {
                    activity.pushActionEvent("click", "btn_get_start")
                    // The interstitial is skipped when disabled remotely or when isStarted is set,
                    // and the content is set up before the activity finishes.
                    if (RemoteConfigHelper.getInstance().getBoolean("disable_start_page_inter_after") || activity.isStarted) {
                        activity.initContent()
                        activity.finish()
                    } else {
                        binding.loadingView.setVisibility(0)
                        // StartPageNavigator in mode 1 receives the interstitial result and
                        // continues after the loading view was shown.
                        AdManager.getInstance().getStartAd().loadInter(StartPageNavigator(activity, 1))
                    }
                } else {
                    // Event names count pages from 1, so a click on page 0 logs btn_next_1 and
                    // moves to page 1.
                    activity.pushActionEvent("click", "btn_next_${(binding.viewPager.currentItem + 1)}")
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                }
            }

        }
    }
}
