package com.android.call.color.commons.utilities.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow with [action] for as long as [owner] lives. */
fun <T> Flow<T>.launchAndCollect(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch { collect { action(it) } }
}
