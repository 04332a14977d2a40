package com.android.call.color.app.fragments.call_theme

class ShowAdsRewardCancelAction(private val viewModel: CallThemeHomeViewModel) : () -> Unit {

    /**
     * A cancelled reward leaves the button in NOT_READY.
     */
    override fun invoke() {
        viewModel.setButtonState(ButtonState.NOT_READY)
    }
}
