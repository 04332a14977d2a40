package com.android.call.color.app.fragments.call_history

import ads.AdsHelper
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class CallHistoryViewModel(
    savedStateHandle: SavedStateHandle,
    adsHelper: AdsHelper,
) : BaseStateViewModel() {

    val recentsFlow =
        MutableStateFlow<List<Int>?>(null)

    init {
        // Call ids handed over through the saved state
        val list: ArrayList<Int>? =
            savedStateHandle.get<ArrayList<Int>>("call_ids")
        // Without saved ids the flow keeps its null start, so null differs from an empty list
        // handed over as an empty list.
        if (list != null) recentsFlow.value =
            ArrayList<Int>(list.size).apply { addAll(list.toList()) }


        val stateFlow = MutableStateFlow(UiState())

        toStateFlow(stateFlow.map { it.isLoading }, false)
    }
}
