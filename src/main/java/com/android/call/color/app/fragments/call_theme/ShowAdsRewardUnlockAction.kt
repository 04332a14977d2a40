package com.android.call.color.app.fragments.call_theme

import com.android.call.color.commons.data.model.ThemeDetail

class ShowAdsRewardUnlockAction(
    private val viewModel: CallThemeHomeViewModel,
    private val themeDetail: ThemeDetail
) : () -> Unit {

    /**
     * Resets the button before the stored theme and its wallpaper are unlocked.
     */
    override fun invoke() {
        viewModel.setButtonState(ButtonState.DEFAULT)
        viewModel.updateThemeUnlock(themeDetail)
    }
}
