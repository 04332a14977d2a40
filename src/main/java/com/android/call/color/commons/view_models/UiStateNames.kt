package com.android.call.color.commons.view_models

import app.viewmodel.UiState
import kotlinx.coroutines.flow.Flow

/** asUiState under the names the custom theme, ringtone, suggestion and avatar screens use. */
fun <T> Flow<T>.toUiState(): Flow<UiState> = asUiState()

fun <T> Flow<T>.toUiFlow(): Flow<UiState> = asUiState()

fun <T> Flow<T>.mapToUiState(): Flow<UiState> = asUiState()
