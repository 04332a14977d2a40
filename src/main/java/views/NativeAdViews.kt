package views

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ads.view.bindNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Shows [ad] in this frame, laid out by [layoutRes] (a NativeAdView). */
fun FrameLayout.showNativeAd(ad: NativeAd, layoutRes: Int) {
    val adView = LayoutInflater.from(context).inflate(layoutRes, this, false) as NativeAdView
    removeAllViews()
    addView(adView)
    bindNativeAd(ad, adView)
    visibility = View.VISIBLE
}

/** Removes the ad shown in this frame and hides it. */
fun FrameLayout.hideAds() {
    removeAllViews()
    visibility = View.GONE
}

/** Visible, or invisible (keeping its room). */
fun View.setVisibilityWithInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
