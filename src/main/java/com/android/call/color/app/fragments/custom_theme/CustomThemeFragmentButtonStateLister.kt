/*
 * Updates the save controls for each button state it receives. It enables or disables the button
 * and its container, shows or hides the download progress, and swaps the label text. Any ordinal
 * other than 0, 1 or 4 leaves the views unchanged.
 */
package com.android.call.color.app.fragments.custom_theme

import com.android.call.color.app.fragments.call_theme.ButtonState
import com.callerscreen.colorphone.themes.callflash.R
import app.ads.view.setGone
import app.ads.view.setVisible

class CustomThemeFragmentButtonStateLister(private val fragment: CustomThemeFragment) : suspend (ButtonState) -> Unit {
    override suspend fun invoke(state: ButtonState) {
        // Branches are keyed by the declaration order of ButtonState.
        when (state.ordinal) {
            // The button is usable again at full opacity, with progress hidden and the plain save
            // label shown.
            1 -> {
                fragment.binding.layoutSave.buttonSave.apply {
                    this.isEnabled = true
                    this.alpha = 1f
                }
                fragment.binding.layoutSave.root.isEnabled = true
                fragment.binding.layoutSave.downloadProgress.setGone()
                fragment.binding.layoutSave.textSave.text = fragment.getString(R.string.save)
            }

            // Saving is in progress: the button and its container are blocked, and the spinner and
            // saving label are shown.
            0 -> {
                fragment.disableSaveButton()
                fragment.binding.layoutSave.root.isEnabled = false
                fragment.binding.layoutSave.downloadProgress.setVisible()
                fragment.binding.layoutSave.textSave.text = fragment.getString(R.string.saving_theme)
            }

            // The button is blocked as in ordinal 0, but the progress is hidden and the plain save
            // label is restored.
            4 -> {
                fragment.disableSaveButton()
                fragment.binding.layoutSave.root.isEnabled = false
                fragment.binding.layoutSave.downloadProgress.setGone()
                fragment.binding.layoutSave.textSave.text = fragment.getString(R.string.save)
            }

            else -> {}
        }
    }
}
