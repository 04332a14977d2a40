package com.android.call.color.app.fragments.call_theme

class ShowAdsRewardCancelAction(private val viewModel: CallThemeHomeViewModel) : () -> Unit {

    /**
     * A reward that was not given (no ad, or the ad was not watched) leaves the button in
     * LOAD_ADS_FAIL, the state that tells the ad was not ready.
     */
    override fun invoke() {
        viewModel.setButtonState(ButtonState.LOAD_ADS_FAIL)
    }
}
