/*
 * Handles each save state of the custom theme screen: a toast, the button state, the device
 * ringtone and where the screen goes next. On success with an active theme, it marks the theme
 * active and sets the default ringtone. Before Android Q this goes through a file-based helper;
 * from Q on it uses a RingtoneManager URI. It then either opens the saved theme's detail or
 * returns the theme to the caller, resets the button and save state, and leaves through
 * backWithAds. An error puts the button back to ADDED, and loading shows a loading button.
 */
package com.android.call.color.app.fragments.custom_theme

import app.analytics.Logger2
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import base.BaseActivity
import com.android.call.color.app.App
import com.android.call.color.app.fragments.call_theme.ButtonState
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.helpers.MediaFileHelper
import com.android.call.color.commons.utilities.extensions.showToast
import com.android.call.color.commons.view_models.State
import com.callerscreen.colorphone.themes.callflash.R
import app.viewmodel.UiState
import app.ui.ThemeDetailLauncher

internal suspend fun CustomThemeFragment.handleDownloadThemeCustomState(
    state: UiState
) {
    when (state.state) {
        State.SUCCESS -> {
            // The success toast shows only while ringtoneReady is set, and clearing the flag stops
            // a later SUCCESS emission from showing it again.
            if (viewModel.ringtoneReady) {
                context?.let { (it as ContextWrapper).showToast(getString(R.string.saved_successfully)) }
                viewModel.ringtoneReady = false
            }
            (state.data as ThemeDetail?)?.apply {
                if (theme.isActive) {
                    viewModel.updateActiveTheme(theme.themeId)
                    // A downloaded ringtone resolves to its local file from ringtoneId and
                    // ringtoneFileName, and any other ringtone uses its soundUrl. A missing
                    // ringtone leaves path null, which the calls below pass on as an empty string.
                    val path = if (ringtone?.downloaded == true) {
                        MediaFileHelper.getRingtoneFile(
                            ringtone!!.ringtoneId,
                            ringtone!!.ringtoneFileName
                        )?.path
                    } else {
                        ringtone?.soundUrl
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        context?.let {
                            // The context is cast to BaseActivity here, so this branch expects the
                            // fragment to be hosted by one.
                            MediaFileHelper.setRingtoneFromFile(it as BaseActivity, path ?: "")
                        }
                    } else {
                        // The path is first turned into an audio URI string, and a null result
                        // means no ringtone is set; that case is only logged.
                        val uri = MediaFileHelper.getAudioPath(App.instance, path ?: "")
                        if (uri != null) {
                            try {
                                val ringtoneUri = Uri.parse(uri)
                                // Writing the system default ringtone can throw, for example
                                // without permission to change system settings. The exception is
                                // logged and the flow goes on to navigation.
                                RingtoneManager.setActualDefaultRingtoneUri(
                                    App.instance,
                                    RingtoneManager.TYPE_RINGTONE,
                                    ringtoneUri
                                )
                            } catch (e: Exception) {
                                Logger2.logException("set ringtone error ", e)
                            }
                        } else {
                            Logger2.logInfo("set ringtone null")
                        }
                    }
                }
                val currentDetail = viewModel.themeDetailState.value
                // With both ids at 0 the saved theme's detail opens and this activity finishes.
                // Otherwise the result goes back to the caller under "theme_data".
                if (currentDetail.wallpaper?.wallpaperId == 0L && currentDetail.theme.themeId == 0L) {
                    activity?.apply {
                        ThemeDetailLauncher.openThemeDetail(this, state.data!! as ThemeDetail)
                        finish()
                    }
                } else {
                    // The view model records the saved detail and the caller gets it back with
                    // RESULT_OK; this branch does not finish the activity.
                    viewModel.updateCustomCallDownload(state.data as ThemeDetail)
                    val intent = Intent()
                    intent.putExtra("theme_data", state.data)
                    activity?.setResult(Activity.RESULT_OK, intent)
                }
            }
            // This reset also runs for a null payload, returning the button and save state to idle
            // before leaving.
            viewModel.setButtonState(ButtonState.DEFAULT)
            viewModel.saveDataState.value = SaveDataState.DEFAULT
            // Saved: leaving no longer asks (the change check catches up with the saved theme later).
            saveSheetVisible = true
            // Errors while going back are logged and not rethrown, so the handler completes.
            try {
                backWithAds()
            } catch (e: Exception) {
                Logger2.logException("back err : ", e)
            }
        }

        State.ERROR -> {
            // The failure toast depends on avatarReady and clears it so it is not repeated.
            if (viewModel.avatarReady) {
                context?.let { (it as ContextWrapper).showToast(getString(R.string.download_fail)) }
                viewModel.avatarReady = false
            }
            // ADDED returns the button to a state from which the save can be tried again.
            viewModel.setButtonState(ButtonState.ADDED)
            viewModel.saveDataState.value = SaveDataState.DEFAULT
        }

        State.LOADING -> {
            viewModel.setButtonState(ButtonState.LOADING)
        }

        else -> {}
    }
}
