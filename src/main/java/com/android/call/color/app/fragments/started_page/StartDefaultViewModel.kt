/*
 * Holds start and native ad screen state in private mutable flows and exposes the native ad's load
 * state as a read-only boolean flow, built with map and toStateFlow, which starts at false.
 */
package com.android.call.color.app.fragments.started_page

import ads.AdsHelper
import com.android.call.color.commons.view_models.State
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import app.fragments.ContextHolder
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class StartDefaultViewModel constructor(
    adsHelper: AdsHelper,
    languageModel: ContextHolder
) : BaseStateViewModel() {

    /**
     * Starts in INIT with false as its value.
     */
    private val _startState = MutableStateFlow(UiState(State.INIT, false))

    private val _nativeState = MutableStateFlow(UiState<NativeAd?>())

    // True while a native ad is loading or has been loaded.
    val nativeState = _nativeState.map {
        it.state == State.LOADING || it.state == State.LOAD_SUCCESS
    }.toStateFlow(false)


}
