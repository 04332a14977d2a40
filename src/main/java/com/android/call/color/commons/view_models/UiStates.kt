package com.android.call.color.commons.view_models

import app.viewmodel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Each value of the flow as loaded data of a screen. */
fun <T> Flow<T>.asUiState(): Flow<UiState> = map { UiState(State.LOAD_SUCCESS, it) }

/** [asUiState] under the names the fake calls', custom theme, ringtone, suggestion and avatar view models use. */
fun <T> Flow<T>.toState(): Flow<UiState> = asUiState()

fun <T> Flow<T>.toUiState(): Flow<UiState> = asUiState()

fun <T> Flow<T>.toUiFlow(): Flow<UiState> = asUiState()

fun <T> Flow<T>.mapToUiState(): Flow<UiState> = asUiState()
