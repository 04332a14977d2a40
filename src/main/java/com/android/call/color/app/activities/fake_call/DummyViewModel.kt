package com.android.call.color.app.activities.fake_call

import ads.AdsHelper
import app.ads6.InterstitialController
import flowstate.ButtonStateFlow
import flowutil.CursorUtil
import app.viewmodel.BaseStateViewModel

class DummyViewModel(
    adsHelper: AdsHelper,
    val adsService: InterstitialController
) : BaseStateViewModel() {
    private val callStateFlow = CursorUtil.createStateFlow(CallState.INIT)
    /**
     * The call state starts at INIT and setState replaces it; buttonState is built from that flow.
     */
    val buttonState = ButtonStateFlow(callStateFlow)
    fun setState(newState: CallState) {
        callStateFlow.value = newState
    }
}
