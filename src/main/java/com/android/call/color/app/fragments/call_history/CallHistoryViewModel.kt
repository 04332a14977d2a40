package com.android.call.color.app.fragments.call_history

import ads.AdsHelper
import androidx.lifecycle.f1_2
import kotlinx.coroutines.flow.map
import util.CursorUtil
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class CallHistoryViewModel(
    savedStateHandle: f1_2,
    adsHelper: AdsHelper,
) : BaseStateViewModel() {

    val recentsFlow =
        CursorUtil.mutableStateFlow<List<Int>?>(null)

    init {
        // Call ids handed over through the saved state
        val list: IntArray? =
            savedStateHandle.b<IntArray>("call_ids")
        // Without saved ids the flow keeps its null start, so null differs from an empty list
        // handed over as an empty array.
        if (list != null) recentsFlow.h(
            ArrayList<Int>(list.size).apply { addAll(list.toList()) }
        )

        val stateFlow = CursorUtil.mutableStateFlow(UiState())

        toStateFlow(stateFlow.map { it.isLoading }, false)
    }
}
