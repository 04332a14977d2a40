/*
 * Drives the ad area of the suggest-themes screen from flow values, with the constructor's kind
 * fixing how each emitted value is read. Values are cast without checks, so each collector must be
 * attached to a flow of the matching type, or emit throws ClassCastException.
 */
package app.suggest.theme

import app.ads.view.bindNativeAdWithBlur
import app.ads.view.setGone
import app.ads.view.setVisible
import android.view.View
import com.android.call.color.app.fragments.suggest_theme.SuggestThemesActivity
import com.android.call.color.commons.view_models.State
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel.UiState

// kind 0 collects the ads-enabled flag, any other kind collects the native ad state.
class ThemeStateCollector(
    val activity: SuggestThemesActivity,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // INVISIBLE rather than GONE keeps the ad frame's space in the layout when ads are
            // off.
            0 -> activity.binding.adsLayout.adFrame.visibility =
                if (value as Boolean) View.VISIBLE else View.INVISIBLE

            else -> {
                val uiState = value as UiState
                when (uiState.state) {
                    // On success the shimmer placeholder is swapped for the native view before the
                    // ad is bound into it, and data must be a NativeAd.
                    State.LOAD_SUCCESS -> {
                        activity.binding.adsLayout.nativeView.setVisible()
                        activity.binding.adsLayout.shimmerContainer.setGone()
                        bindNativeAdWithBlur(uiState.data as NativeAd, activity.binding.adsLayout.nativeView)
                    }

                    State.LOADING -> {
                        activity.binding.adsLayout.nativeView.setGone()
                        activity.binding.adsLayout.shimmerContainer.setVisible()
                    }

                    else -> activity.binding.adsLayout.adFrame.visibility = View.INVISIBLE
                }
            }
        }
    }
}
