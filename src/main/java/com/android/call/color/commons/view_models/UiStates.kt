package com.android.call.color.commons.view_models

import app.viewmodel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** Each value as a loaded state, after a loading state; a failure of the flow ends it failed. */
fun <T> Flow<T>.asUiState(): Flow<UiState> =
    map { UiState(State.LOAD_SUCCESS, it) }
        .onStart { emit(UiState(State.LOADING)) }
        .catch { emit(UiState(State.LOAD_FAILED, it)) }
