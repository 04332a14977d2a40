package app.di

import androidx.recyclerview.widget.RecyclerView
import app.ads.view.bindNativeAd
import app.ui.binding.NativeAdExploreBinding
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Holds the native ad binding so the adapter can fill its views.
 */
class BindingViewHolder(val binding: NativeAdExploreBinding) : RecyclerView.ViewHolder(binding.root) {
    /** Shows the row's native ad, if it holds one. */
    fun bindNativeAd(item: NativeAdsModel) = bindNativeAd(item.nativeAd?.data as NativeAd?, binding.nativeView)
}
