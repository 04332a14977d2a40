/*
 * Switches the detail screen's native ad area between a bound ad, a loading shimmer and fully
 * hidden. The choice comes from the ordinal of the incoming UiState's state.
 */
package com.android.call.color.app.fragments.detail_contact

import android.view.View

import com.google.android.gms.ads.nativead.NativeAd

import app.ads.view.bindNativeAdWithBlur
import app.ads.view.setGone
import app.ads.view.setVisible

import app.viewmodel.UiState

class NativeAdStateHandler(private val fragment: DetailContactFragment) : suspend (UiState<NativeAd>) -> Unit {

    override suspend fun invoke(adState: UiState<NativeAd>) {
        // ordinal 2 carries a loaded ad, ordinal 1 shows the loading shimmer
        when (adState.state.ordinal) {
            // The mapping depends on the enum's declaration order, so reordering that enum changes
            // which branch each state takes.
            2 -> {
                with(fragment) {
                    binding.nativeAdLayout.nativeView.setVisible()
                    binding.nativeAdLayout.shimmerContainer.setGone()
                    // When the ordinal is 2, adState.data must be a NativeAd, because the cast is
                    // not checked.
                    bindNativeAdWithBlur(adState.data as NativeAd, binding.nativeAdLayout.nativeView)
                }
            }

            // The native view is hidden while the shimmer shows, which is the reverse of the
            // loaded branch. Any other ordinal hides the whole layout.
            1 -> {
                with(fragment) {
                    binding.nativeAdLayout.nativeView.setGone()
                    binding.nativeAdLayout.shimmerContainer.setVisible()
                }
            }

            else -> with(fragment) { binding.nativeAdLayout.root.visibility = View.GONE }
        }
    }
}
