/*
 * Turns download progress from a UiState into ButtonState values on the fragment's view model. It
 * shows success and failure toasts gated by flags on that view model.
 */
package com.android.call.color.app.fragments.call_theme

import android.content.ContextWrapper
import com.android.call.color.commons.utilities.extensions.showToast
import com.android.call.color.commons.view_models.State
import com.callerscreen.colorphone.themes.callflash.R
import app.viewmodel.UiState

class DownloadStateCollector(private val fragment: CallThemeHomeFragment) {
    suspend fun invoke(uiState: UiState) {

        when (uiState.state) {
            State.LOADING -> {
                fragment.viewModel.setButtonState(ButtonState.DOWNLOADING)
            }

            State.SUCCESS -> {
                fragment.viewModel.setButtonState(ButtonState.DOWNLOADED)
                // The flag is cleared after the toast. A later SUCCESS still sets DOWNLOADED but
                // stays silent until the flag is set again.
                if (fragment.viewModel.showDownloadSuccess) {
                    fragment.context?.let {
                        (it as ContextWrapper).showToast(fragment.getString(R.string.download_success))
                    }
                    fragment.viewModel.showDownloadSuccess = false
                }
            }

            State.ERROR -> {
                if (fragment.viewModel.showDownloadFail) {
                    fragment.context?.let {
                        (it as ContextWrapper).showToast(
                            fragment.getString(R.string.download_fail)
                        )
                    }
                    fragment.viewModel.showDownloadFail = false
                }
                // The button is reset to DEFAULT first, and DOWNLOAD_FAIL is written to
                // downloadStateFlow after it.
                fragment.viewModel.setButtonState(ButtonState.DEFAULT)
                fragment.viewModel.downloadStateFlow.value = DownloadState.DOWNLOAD_FAIL
            }

            else -> {}
        }
    }
}
