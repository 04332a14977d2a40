/*
 * Renders each ButtonState onto the fragment's binding by toggling the save button, the progress
 * view, the edit and volume icons, the reward icon, the enabled flag of the download section and
 * its label text. States arrive one at a time, and each branch sets the views it touches. Views a
 * branch skips keep the values the previous state left. The ADDED branch can also hand an
 * ApplySuccessAction to fragment.actionWithAds once per time shouldShowApplySuccess is set.
 */
package com.android.call.color.app.fragments.call_theme

import com.android.call.color.commons.utilities.extensions.showToast
import com.callerscreen.colorphone.themes.callflash.R
import app.ads.view.setGone
import app.ads.view.setVisible

class ButtonStateCollector(private val fragment: CallThemeHomeFragment) {
    suspend fun invoke(state: ButtonState) {
        when (state) {
            // The progress view is visible only in this branch. Like DEFAULT, it leaves
            // downloadSection.root's enabled flag as the previous state set it.
            ButtonState.DOWNLOADING -> {
                fragment.disableSaveButton()
                fragment.binding.downloadSection.downloadProgress.setVisible()
                fragment.binding.icEdit.setGone()
                fragment.binding.icVolume.setGone()
                fragment.binding.downloadSection.downloadText.text =
                    fragment.getString(R.string.downloading)
                fragment.binding.downloadSection.icReward.setGone()
            }

            ButtonState.ADDED -> {
                // Only this branch writes screenName, and no other branch here changes it back.
                fragment.screenName = "theme_apply_scr"
                fragment.disableSaveButton()
                fragment.binding.icEdit.setVisible()
                fragment.binding.icVolume.setVisible()
                fragment.binding.downloadSection.downloadProgress.setGone()
                // The section is disabled under the Applied label. Of the branches here, only
                // DOWNLOADED and SHOW_ADS set it enabled again.
                fragment.binding.downloadSection.root.isEnabled = false
                fragment.binding.downloadSection.icReward.setGone()
                fragment.binding.downloadSection.downloadText.text =
                    fragment.getString(R.string.applied)
                // The flag is cleared before the action runs, so a repeated ADDED state does not
                // repeat it. If activity is null, the flag is still cleared and the action is
                // dropped.
                if (fragment.shouldShowApplySuccess) {
                    fragment.shouldShowApplySuccess = false
                    fragment.activity?.let {
                        fragment.actionWithAds(ApplySuccessAction(it))
                    }
                }
            }

            ButtonState.DOWNLOADED -> {
                fragment.enableSaveButton()
                fragment.binding.downloadSection.root.isEnabled = true
                fragment.binding.downloadSection.downloadProgress.setGone()
                // The edit and volume icons are visible only in this branch and in ADDED.
                fragment.binding.icEdit.setVisible()
                fragment.binding.icVolume.setVisible()
                fragment.binding.downloadSection.downloadText.text =
                    fragment.getString(R.string.apply)
                fragment.binding.downloadSection.icReward.setGone()
            }

            ButtonState.DEFAULT -> {
                fragment.enableSaveButton()
                fragment.binding.downloadSection.downloadProgress.setGone()
                fragment.binding.icEdit.setGone()
                fragment.binding.icVolume.setGone()
                fragment.binding.downloadSection.downloadText.text =
                    fragment.getString(R.string.download_theme)
                fragment.binding.downloadSection.icReward.setGone()
            }

            ButtonState.LOAD_ADS_FAIL -> {
                // The toast shows each time this state is delivered, and the section is left
                // disabled under the unlock label.
                fragment.showToast(R.string.ads_not_ready)
                fragment.disableSaveButton()
                fragment.binding.downloadSection.root.isEnabled = false
                fragment.binding.downloadSection.downloadProgress.setGone()
                fragment.binding.icEdit.setGone()
                fragment.binding.icVolume.setGone()
                fragment.binding.downloadSection.icReward.setGone()
                fragment.binding.downloadSection.downloadText.text =
                    fragment.getString(R.string.text_button_unlock)
            }

            ButtonState.SHOW_ADS -> {
                fragment.enableSaveButton()
                fragment.binding.downloadSection.root.isEnabled = true
                fragment.binding.downloadSection.downloadProgress.setGone()
                fragment.binding.icEdit.setGone()
                fragment.binding.icVolume.setGone()
                fragment.binding.downloadSection.downloadText.text =
                    fragment.getString(R.string.text_button_unlock)
                // The reward icon is visible only in SHOW_ADS, and every other branch hides it.
                fragment.binding.downloadSection.icReward.setVisible()
            }

            else -> {}
        }
    }
}
