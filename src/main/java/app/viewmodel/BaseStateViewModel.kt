/*
 * Turns a Flow into a StateFlow in viewModelScope that starts from a given initial value.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

open class BaseStateViewModel : ViewModel() {
    /**
     * Sharing stops 300000 ms after the last subscriber leaves, and the cached value never
     * expires.
     */
    infix fun <T> Flow<T>.toStateFlow(t: T): StateFlow<T> {
        return stateIn(viewModelScope, SharingStarted.WhileSubscribed(300000, Long.MAX_VALUE), t)
    }

    @JvmName("toStateFlowOf")
    fun <T> toStateFlow(flow: Flow<T>, t: T): StateFlow<T> = flow.toStateFlow(t)
}
