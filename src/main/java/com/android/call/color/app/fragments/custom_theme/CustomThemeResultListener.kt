/*
 * Serves both as the callback for the system write-settings screen and as a fragment result
 * listener. An action-1 instance handles the save sheet's "action_done" codes: 2000 is save-as,
 * 2001 is update, and anything else is discard. Updating a theme that has a ringtone, while the
 * current theme is active and write permission is missing, shows WriteSettingsDialog and registers
 * an action-2 instance on "result_action". On code 2024 that instance opens the system settings
 * screen. The outcome returns through onActivityResult, which saves only if permission is now
 * granted.
 */
package com.android.call.color.app.fragments.custom_theme

import app.analytics.AnalyticsEvents
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentResultListener
import com.android.call.color.app.dialogs.WriteSettingsDialog
import androidx.activity.result.ActivityResultCallback
import com.android.call.color.commons.data.model.ThemeDetail

class CustomThemeResultListener(private val fragment: CustomThemeFragment, private val action: Int) :
    ActivityResultCallback<ActivityResult>, FragmentResultListener {

    /**
     * A null context (fragment detached) means nothing is logged or saved. A denial is only logged
     * and the theme stays unsaved.
     */
    override fun onActivityResult(result: ActivityResult) {
        val context = fragment.context
        if (context != null) {
            if (Settings.System.canWrite(context)) {
                fragment.pushActionEvent("click", AnalyticsEvents.WRITE_SETTINGS_GRANTED)
                fragment.saveCustomTheme()
            } else {
                fragment.pushActionEvent("click", AnalyticsEvents.WRITE_SETTINGS_DENIED)
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {

        when (action) {
            1 -> {
                // Bundle.getInt returns 0 for a missing key, so a result without "action_done"
                // falls into the discard branch.
                when (result.getInt("action_done")) {
                    2000 -> {
                        fragment.pushActionEvent("click", AnalyticsEvents.SAVE_AS_CLICK)
                        // Marks ringtone and avatar as ready before switching saveDataState to
                        // SAVE_AS.
                        fragment.viewModel.ringtoneReady = true
                        fragment.viewModel.avatarReady = true
                        fragment.viewModel.saveDataState.value = SaveDataState.SAVE_AS
                    }
                    2001 -> {
                        val themeData = (fragment.viewModel.themeDetailState.value)
                        // A theme without a ringtone saves at once, with no permission check.
                        if (themeData.ringtone == null) {
                            fragment.saveCustomTheme()
                        } else {
                            val context = fragment.context
                            // Permission is asked only for an active theme; a null context counts
                            // as not granted.
                            if ((context == null || Settings.System.canWrite(context).not())
                                && (fragment.viewModel.themeData.value.data as ThemeDetail?)?.theme?.isActive == true
                            ) {
                                fragment.pushActionEvent("click", AnalyticsEvents.WRITE_SETTINGS_CLICK)
                                WriteSettingsDialog().show(
                                    fragment.childFragmentManager, "WriteSettingsDialog"
                                )
                                // setFragmentResultListener replaces any listener already
                                // registered on childFragmentManager for this key, so the dialog's
                                // next result reaches an action-2 instance.
                                fragment.childFragmentManager.setFragmentResultListener(
                                    "result_action", fragment, CustomThemeResultListener(fragment, 2)
                                )
                            } else {
                                fragment.saveCustomTheme()
                            }
                        }
                    }
                    else -> {
                        fragment.pushActionEvent("click", AnalyticsEvents.DISCARD_CLICK)
                        fragment.stopRingtone()
                        // Discard disables saving, resets the theme id in one case and clears all
                        // pending selections before leaving.
                        fragment.viewModel.saveEnabledState.value = false
                        with(fragment.viewModel) {
                            themeDetailFlow.value.apply {
                                // A null wallpaper gives a null id, which is not 0L, so the check
                                // is false.
                                val isWallpaperSelected = wallpaper?.wallpaperId == 0L
                                // For example, wallpaperId 0 with themeId 0 becomes themeId -1. A
                                // themeId of 5 is left unchanged.
                                if (isWallpaperSelected && theme.themeId == 0L)
                                    themeDetailFlow.value =
                                        copy(theme = theme.copy(themeId = -1L))
                            }
                            // Clears the button, avatar, wallpaper and ringtone selections.
                            buttonCallState.value = null
                            avatarState.value = null
                            wallpaperState.value = null
                            ringtoneState.value = null
                        }
                        // Runs only after the state reset above.
                        fragment.runActionWithAds(CustomThemeFragmentHandlerResultSaveThemeDialog(fragment))
                    }
                }
            }

            else -> {
                // Opens the per-app write-settings screen only if permission is still missing; its
                // outcome returns through onActivityResult.
                if (result.getInt("action_done") == 2024) {
                    // A null context makes the let return null, which counts as not granted.
                    if (fragment.context?.let { Settings.System.canWrite(it) } != true) {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + fragment.context?.packageName))
                        fragment.resultLauncher.launch(intent)
                    }
                }

            }
        }

    }
}
