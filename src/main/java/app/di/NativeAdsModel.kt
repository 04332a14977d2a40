/*
 * Ad row in the slot list. Equality and hash use only nativeAd, so rows with equal ad states are
 * equal and hash the same.
 */
package app.di

import app.viewmodel.UiState

class NativeAdsModel : SlotHolder(1) {
    val nativeAd: UiState? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAdsModel) return false

        if (nativeAd != other.nativeAd) return false

        return true
    }

    override fun hashCode(): Int {
        return nativeAd?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NativeAdsModel(ad=$nativeAd)"
    }
}
