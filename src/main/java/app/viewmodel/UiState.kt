/*
 * Pairs a State with an untyped payload; nativeAd is null unless the payload is a NativeAd.
 */
package app.viewmodel

import com.android.call.color.commons.view_models.State
import com.google.android.gms.ads.nativead.NativeAd

data class UiState(
    val state: State? = State.INIT,
    @JvmField
    val data: Any? = null
) {
    val isLoading: Boolean get() = state == State.LOADING
    val nativeAd: NativeAd? get() = data as? NativeAd
}
