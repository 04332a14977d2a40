/*
 * Kotlin extensions on View handle visibility, a one-shot layout callback, haptic feedback,
 * debounced clicks and a clickable background. Two functions fill a NativeAdView from a NativeAd.
 * Each binder looks up the child views by id, registers them on the ad view, fills in the ad's
 * assets, and hides any field the ad lacks. Each binder calls setNativeAd last. bindNativeAd hides
 * missing fields with GONE. bindNativeAdWithBlur mostly uses INVISIBLE, recolors the headline and
 * body, and draws a blurred ad image behind the media.
 */
package app.ads.view

import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.blur.BlurTransformation
import com.android.call.color.commons.activities.BaseActivity
import com.bumptech.glide.Glide
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * True gives VISIBLE and false gives GONE rather than INVISIBLE, so a hidden view also gives up
 * its layout space.
 */
fun View.setVisibleOrGone(flag: Boolean){
    if(flag) setVisible()
    else setGone()
}

/**
 * Only this view's own flag is checked, so INVISIBLE and GONE both return false, and a visible
 * child of a hidden parent still returns true.
 */
fun View.isVisible(): Boolean =  this.visibility == View.VISIBLE

/**
 * The flag limits the callback to the first global layout pass. The listener then removes itself,
 * so later passes do not reach it.
 */
fun View.doOnGlobalLayout(callback: () -> Unit) {
    val listener = this.viewTreeObserver
    listener?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        var called = false
        override fun onGlobalLayout() {
            if (!called) {
                called = true
                this@doOnGlobalLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The callback runs after the listener is removed, so a layout pass that the
                // callback triggers cannot call it a second time.
                callback()
            }
        }
    })
}

/**
 * FLAG_IGNORE_GLOBAL_SETTING asks for the virtual-key vibration even when the user has turned
 * haptic feedback off in system settings.
 */
fun View.performHapticFeedback() {
    performHapticFeedback(
        HapticFeedbackConstants.VIRTUAL_KEY,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    )
}

/**
 * A null ad returns before any view is touched, so whatever the view showed before stays. The
 * layout must contain icon_container, because both icon branches dereference it with !!.
 */
fun bindNativeAd(ad: NativeAd?,  adView: NativeAdView) {
    if (ad == null) {
        return
    }

    // Assigning the asset views registers them with the ad view. This has to happen before
    // setNativeAd so that the SDK can track those views.
    adView.mediaView = adView.findViewById(R.id.ad_media)
    adView.headlineView = adView.findViewById(R.id.ad_headline)
    adView.bodyView = adView.findViewById(R.id.ad_body)
    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)
    adView.priceView = adView.findViewById(R.id.ad_price)
    adView.starRatingView = adView.findViewById(R.id.ad_stars)
    val iconContainer = adView.findViewById<CardView>(R.id.icon_container)
    adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
    (adView.headlineView as TextView?)?.text = ad.getHeadline()

    // Each asset below follows the same pattern: a null asset hides its view with GONE, and a
    // present asset makes the view VISIBLE and fills it in.
    if (ad.mediaContent == null) {
        adView.mediaView?.visibility = View.GONE
    } else {
        adView.mediaView?.visibility = View.VISIBLE
        adView.mediaView?.mediaContent = ad.mediaContent
    }

    if (ad.body == null) {
        adView.bodyView?.visibility = View.GONE
    } else {
        adView.bodyView?.visibility = View.VISIBLE
        (adView.bodyView as TextView?)?.text = ad.body
    }

    if (ad.getCallToAction() == null) {
        adView.callToActionView?.visibility = View.GONE
    } else {
        adView.callToActionView?.visibility = View.VISIBLE
        (adView.callToActionView as TextView?)?.text = ad.getCallToAction()
    }

    if (ad.getIcon() == null) {
        adView.iconView?.visibility = View.GONE
        iconContainer!!.visibility = View.GONE
    } else {
        (adView.iconView as ImageView?)?.setImageDrawable(ad.getIcon()?.drawable)
        adView.iconView?.visibility = View.VISIBLE
        iconContainer!!.visibility = View.VISIBLE
    }

    if (ad.getPrice() == null) {
        adView.priceView?.visibility = View.GONE
    } else {
        adView.priceView?.visibility = View.VISIBLE
        (adView.priceView as TextView?)?.text = ad.getPrice()
    }

    // storeView is not looked up by id in this function, so these calls act only on a store view
    // assigned to adView somewhere else. When it is null, the ?. calls do nothing.
    if (ad.getStore() == null) {
        adView.storeView?.visibility = View.GONE
    } else {
        adView.storeView?.visibility = View.VISIBLE
        (adView.storeView as TextView?)?.text = ad.getStore()
    }

    if (ad.getStarRating() == null) {
        adView.starRatingView?.visibility = View.GONE
    } else {
        (adView.starRatingView as RatingBar?)?.rating = ad.getStarRating()?.toFloat() ?: 0f
        adView.starRatingView?.visibility = View.VISIBLE
    }

    if (ad.getAdvertiser() == null) {
        adView.advertiserView?.visibility = View.GONE
    } else {
        (adView.advertiserView as TextView?)?.text = ad.getAdvertiser()
        adView.advertiserView?.visibility = View.VISIBLE
    }

    // This method tells the Google Mobile Ads SDK that you have finished populating your
    // native ad view with this native ad.
    adView.setNativeAd(ad)
}

/**
 * This binder has the same null-ad rule and the same icon_container requirement as bindNativeAd.
 * It differs in how missing fields are hidden, in the text colors, and in the blurred media
 * background.
 */
fun bindNativeAdWithBlur(ad: NativeAd?,  adView: NativeAdView) {
    if (ad == null) {
        return
    }

    adView.mediaView = adView.findViewById(R.id.ad_media)
    adView.headlineView = adView.findViewById(R.id.ad_headline)
    adView.bodyView = adView.findViewById(R.id.ad_body)
    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)
    adView.priceView = adView.findViewById(R.id.ad_price)
    adView.starRatingView = adView.findViewById(R.id.ad_stars)
    val iconContainer = adView.findViewById<CardView>(R.id.icon_container)
    // media_image_blur is a plain ImageView, separate from the SDK MediaView, and it only receives
    // the blurred background.
    val mediaView = adView.findViewById<ImageView>(R.id.media_image_blur)
    val frameMedia = adView.findViewById<View>(R.id.frame_media)
    adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
    (adView.headlineView as TextView?)?.text = ad.getHeadline()
    (adView.headlineView as TextView?)?.setTextColor(
        adView.resources.getColor(R.color.contentPrimary, null)
    )

    // Without media content, the frame and both media views turn INVISIBLE rather than GONE, so
    // the frame keeps its space in the layout.
    if (ad.mediaContent == null) {
        frameMedia?.setInvisible()
        adView.mediaView?.setInvisible()
        mediaView?.setInvisible()
        frameMedia?.setInvisible()
    } else {
        frameMedia?.setVisible()
        adView.mediaView?.setVisible()
        adView?.mediaView?.setMediaContent(ad.mediaContent)
        // Blurred background: the main image, or else the first of the ad's images
        val background = ad.mediaContent?.mainImage
        // Typed as Any? so that the fallback from ad.images can be stored in the same variable as
        // the main image. Glide loads whichever value ends up non-null.
        var imageBackground: Any? = background
        if (imageBackground == null) {
            imageBackground = ad.images.firstOrNull()
        }

        mediaView?.apply {
            // If the ad has no image at all, the blur view keeps its earlier visibility and
            // picture.
            if (imageBackground != null) {
                setVisible()
                // The load is tied to the ad view's context. BlurTransformation runs on the
                // decoded image before it is set into this ImageView.
                Glide.with(adView.context)
                    .load(imageBackground)
                    .transform(BlurTransformation(adView.context))
                    .into(this)
            }
        }
    }

    if (ad.body == null) {
        adView.bodyView?.setInvisible()
    } else {
        adView.bodyView?.setVisible()
        (adView.bodyView as TextView?)?.text = ad.body
        (adView.bodyView as TextView?)?.setTextColor(
            adView.resources.getColor(R.color.contentPrimary, null)
        )
    }

    if (ad.getCallToAction() == null) {
        adView.callToActionView?.setInvisible()
    } else {
        adView.callToActionView?.setVisible()
        // The ?: "" fallback only matters if the call-to-action becomes null after the check
        // above.
        val callToAction = android.text.SpannableString(ad.getCallToAction() ?: "")
        (adView.callToActionView as TextView?)?.text = callToAction
    }

    if (ad.getIcon() == null) {
        adView.iconView?.setGone()
        // Only the icon uses GONE in this binder, so a missing icon collapses its container
        // instead of leaving a gap.
        iconContainer!!.setGone()
    } else {
        (adView.iconView as ImageView?)?.setImageDrawable(ad.getIcon()?.drawable)
        adView.iconView?.setVisible()
        iconContainer!!.setVisible()
    }

    if (ad.getPrice() == null) {
        adView.priceView?.setInvisible()
    } else {
        adView.priceView?.setVisible()
        (adView.priceView as TextView?)?.text = ad.getPrice()
    }

    if (ad.getStore() == null) {
        adView.storeView?.setInvisible()
    } else {
        adView.storeView?.setVisible()
        (adView.storeView as TextView?)?.text = ad.getStore()
    }

    if (ad.getStarRating() == null) {
        adView.starRatingView?.setInvisible()
    } else {
        (adView.starRatingView as RatingBar?)?.rating = ad.getStarRating()?.toFloat() ?: 0f
        adView.starRatingView?.setVisible()
    }

    if (ad.getAdvertiser() == null) {
        adView.advertiserView?.setInvisible()
    } else {
        (adView.advertiserView as TextView?)?.text = ad.getAdvertiser()
        adView.advertiserView?.setVisible()
    }

    // This method tells the Google Mobile Ads SDK that you have finished populating your
    // native ad view with this native ad.
    adView.setNativeAd(ad)
}

/**
 * A 1000 ms window shared by every debounced listener.
 */
private val delay = 1000L
fun View.setDebouncedClickListener(onClick: (View) -> Unit) {
    // Each call keeps its own lastClickTime. For example, with a click at 5000 ms, a click at 5600
    // ms is ignored (600 < 1000) and a click at 6100 ms goes through.
    var lastClickTime: Long = 0
    val debouncedClickListener = View.OnClickListener { view ->
        if (SystemClock.elapsedRealtime() - lastClickTime < delay) return@OnClickListener
        // The time is recorded before onClick runs, so repeats are still blocked if the handler is
        // slow or throws. Ignored clicks do not move the timer.
        lastClickTime = SystemClock.elapsedRealtime()

        onClick(view)
    }

    this.setOnClickListener(debouncedClickListener)
}

/**
 * The selector_clickable drawable comes from the view's own resources and replaces any background
 * the view already had.
 */
fun View.setClickableBackground(context: BaseActivity) {
    this.background = resources.getDrawable(R.drawable.selector_clickable)
}
