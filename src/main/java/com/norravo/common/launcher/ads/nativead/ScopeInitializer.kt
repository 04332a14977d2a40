/*
 * Supplies a new coroutine scope on the main dispatcher each time it is invoked.
 */
package com.norravo.common.launcher.ads.nativead

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object ScopeInitializer : () -> CoroutineScope {
    override fun invoke() =
        CoroutineScope(Dispatchers.Main)
}
