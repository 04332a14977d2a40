package app.datastore

import app.viewmodel.UiState
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.view_models.State
import kotlinx.coroutines.flow.FlowCollector

// Collector shared by several flow transforms; [trigger] selects which mapping is applied before emitting downstream.
class TransformCollector(val downstream: FlowCollector<Any?>, val trigger: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(trigger) {
            0 -> {
                // Trigger 0 unwraps ImmutableCheck; both error wrappers rethrow their stored error
                // to the collector, and any other type throws.
                when(value) {
                    is ErrorState -> throw value.error
                    is LogExceptionHandler -> throw value.error
                    is ImmutableCheck -> {
                        downstream.emit(value.value)
                    }
                    is EmptyState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            
            1 -> {
                // True while loading or loaded; any other state gives false. A value that is not a
                // UiState throws ClassCastException.
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            2 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            3 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            4 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            5 -> {
                // A null ThemeDetail becomes LOAD_FAILED with null data; any other value becomes
                // LOAD_SUCCESS.
                val retValue = value as ThemeDetail?
                val uiState = if (retValue != null) {
                    UiState(State.LOAD_SUCCESS, retValue)
                } else {
                    UiState(State.LOAD_FAILED, null)
                }
                downstream.emit(uiState)
            }
            6 -> {
                val retValue = value as ThemeDetail?
                val uiState = if (retValue != null) {
                    UiState(State.LOAD_SUCCESS, retValue)
                } else {
                    UiState(State.LOAD_FAILED, null)
                }
                downstream.emit(uiState)
            }
            7 -> {
                val retValue = value as ThemeDetail?
                val uiState = if (retValue != null) {
                    UiState(State.LOAD_SUCCESS, retValue)
                } else {
                    UiState(State.LOAD_FAILED, null)
                }
                downstream.emit(uiState)
            }
            8 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            10 -> {
                val results = value as List<*>
                // Always LOAD_SUCCESS, even for an empty list.
                val uiState = UiState(State.LOAD_SUCCESS, results)
                downstream.emit(uiState)
            }
            // Same grouping as trigger 9 but ordered with the featured comparators.
            12 -> {
                val results = value as List<ThemeDetail?>
                downstream.emit(results.toList())
            }
            13 -> {
                val results = value as List<ThemeDetail?>
                downstream.emit(results.toList())
            }
            14 -> {
                val results = value as List<ThemeDetail?>
                downstream.emit(results.toList())
            }
            15 -> {
                val results = value as List<RingtoneEntity>
                val list = mutableListOf<RingtoneEntity>()
                list.addAll(results)

                // The default ringtone is always at index 0, so an empty input still emits a
                // one-element list.
                list.add(0, RingtoneEntity.makeRingtoneDefault())
                downstream.emit(list.toList())
            }
            16 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            17 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            18 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            19 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            20 -> {
                val results = value as List<*>
                downstream.emit(results.toList())
            }
            21 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            22 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            23 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            24 -> {
                // Any value, including null, is wrapped as LOAD_SUCCESS.
                val result = UiState(State.LOAD_SUCCESS, value)
                downstream.emit(result)
            }
            else -> {
                // Unknown triggers pass values through unchanged, but null is dropped and never
                // reaches downstream.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }

    }
}
