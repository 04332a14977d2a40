/*
 * Loads a new native ad into the manager, then clears the old background state and reports. It
 * uses the single-id load when there is exactly one ad unit id, and the list load otherwise,
 * including for an empty list. It stores a null ad when there is no loader, then calls
 * reapplyNative.
 */
package com.norravo.common.launcher.ads.nativead

import callbacks.CctBackendLookup
import com.norravo.common.ads.adapter.nativead.AdsChoicePosition
import com.norravo.common.ads.adapter.nativead.NativeMediaType
import kotlinx.coroutines.CoroutineScope

class LoadNativeWithReapplyBlock(
    private val manager: CachedNativeAdManagerImpl,
    private val mediaType: NativeMediaType,
    private val choicePosition: AdsChoicePosition,
    private val callback: CctBackendLookup?
) {

    suspend operator fun invoke(scopeIO: CoroutineScope) {

        manager.adLoader?.apply {
            adUnitIds = manager.currentAdUnitIds()
        }

        manager.nativeAd = manager.adLoader?.run {
            val choice = manager.adsChoicePosition ?: choicePosition
            if (adUnitIds.size == 1) {
                loadAd(mediaType, choice, adUnitIds.first())
            } else {
                loadAdFromList(mediaType, choice, adUnitIds)
            }
        }
        // Cleared so later applies load a background from the new ad instead of reusing the
        // previous bitmap.
        manager.backgroundJob?.cancel()
        manager.backgroundJob = null
        manager.backgroundBitmap = null
        manager.isLoading = false
        callback?.onLoaded(manager.helpers().isEmpty())
        manager.reapplyNative()
    }
}
