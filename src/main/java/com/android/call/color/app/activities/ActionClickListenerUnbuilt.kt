// The branches of ActionClickListener whose code cannot be built yet (see build/excluded.txt and the README).
package com.android.call.color.app.activities

import android.content.Intent
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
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
import com.android.call.color.app.activities.fake_call.DummyCallActivity
import com.android.call.color.app.customImageMove.ImageMove
import com.android.call.color.app.fragments.background.BackgroundFragment
import com.android.call.color.app.fragments.button_call.ButtonCallFragment
import com.android.call.color.app.fragments.call_history.CallHistoryFragment
import com.android.call.color.app.fragments.featured_theme.ThemesFragment
import com.android.call.color.app.fragments.ringtone.RingtoneFragment
import com.android.call.color.app.fragments.theme_avatar.ThemeAvatarFragment
import com.android.call.color.app.fragments.welcome.StartedChooseThemeActivity
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.ActivityExtensions
import com.android.call.color.commons.views.BiometricIdTab
import com.android.call.color.commons.views.FingerprintTab
import com.norravo.common.ads.adapter.base.LoadTogetherHelper
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.callerscreen.colorphone.themes.callflash.R
import com.lanrivio.base.startpage.startpage.BaseStartPageActivity
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.datepicker.MaterialDatePicker
import textfield.ActionHolder
import textfield.InputFieldHolder
import textfield.PasswordFieldHolder

/**
 * Runs one click action chosen by a fixed kind on a fixed target, for many unrelated screens and
 * widgets. Each branch casts target to the type its kind expects, so a target of the wrong type
 * throws ClassCastException on the first click. The clicked view is passed on only by kind 20. Any
 * kind not listed falls to the password-visibility toggle.
 */
class ActionClickListenerUnbuilt(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A new kind needs its own branch above else; without one it is treated as a password
        // field holder.
        when (kind) {
            3 -> {
                val activity = target as DummyCallActivity
                activity.onActionButtonClick()
            }

            5 -> {
                val imageMove = target as ImageMove
                imageMove.startMove()
            }

            13 -> {
                val fragment = target as ThemeAvatarFragment
                fragment.runWithAds()
            }

            // Padding is applied first, then the theme, both on the same activity.
            16 -> {
                val activity = target as BaseActivity
                ActivityExtensions.applyPadding(activity)
                ActivityUtils.applyTheme(activity)
            }

            18 -> {
                val tab = target as BiometricIdTab
                tab.onTabClick()
            }

            20 -> {
                val nativeAd = target as MaxNativeAd
                MaxNativeAdView.b(nativeAd, view)
            }

            22 -> {
                val dialog = target as WebDialog
                dialog.cancel()
            }

            23 -> {
                val dialog = target as DeviceAuthDialog
                dialog.onCancel()
            }

            24 -> {
                val picker = target as MaterialDatePicker<*>
                picker.getDateSelector()
            }

            25 -> {
                val holder = target as InputFieldHolder
                // With no input field nothing happens, not even a refresh.
                holder.inputField?.let {
                    it.text?.clear()
                    holder.refresh()
                }
            }

            26 -> {
                (target as ActionHolder).submit()
            }

            else -> {
                val holder = target as PasswordFieldHolder
                holder.passwordField?.let {
                    // Setting a transformation method re-applies the text and can move the cursor,
                    // so the selection end is read first.
                    val pos = it.selectionEnd
                    // The field counts as masked only while its method is a
                    // PasswordTransformationMethod; any other method, or none, counts as shown.
                    val isPwd =
                        it.transformationMethod is PasswordTransformationMethod
                    // A masked field loses its method and shows its text; a shown one gets the
                    // shared password method back and is masked again.
                    it.transformationMethod =
                        if (isPwd) null else PasswordTransformationMethod.getInstance()
                    // selectionEnd is -1 when the field has no selection, so the cursor is
                    // restored only when it had one.
                    if (pos >= 0) it.setSelection(pos)
                    // The holder is refreshed after each toggle, and only when the password field
                    // exists.
                    holder.refresh()
                }
            }
        }
    }
}
