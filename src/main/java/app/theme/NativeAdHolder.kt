/*
 * Binds a native ad list row, switching between the ad view and the unlock placeholder depending
 * on whether the row's state holds an ad.
 */
package app.theme

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.view.bindNativeAd
import app.ui.binding.ThemeUnlockAdBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdHolder(
    val binding: ThemeUnlockAdBinding
) : RecyclerView.ViewHolder(binding.root) {

    /** Shows the row's native ad once loaded, its placeholder until then (bindNativeAd's views). */
    fun bind(item: NativeAdsModel) {
        val ad = item.ad?.data as NativeAd?
        binding.imPro.visibility = if (ad != null) View.VISIBLE else View.GONE
        binding.imUnlock.visibility = if (ad != null) View.GONE else View.VISIBLE
        // The same imPro view receives the ad, and it receives null while no ad has arrived.
        bindNativeAd(ad, binding.imPro as NativeAdView)
    }
}
