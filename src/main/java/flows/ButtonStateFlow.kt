package flows

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of [flow]. */
class ButtonStateFlow<T>(flow: StateFlow<T>) : StateFlow<T> by flow
