/*
 * Builds and fills the on-screen slot for one native ad placement. The constructor inflates or
 * adopts a container layout, styles its background from NativeAdConfig and installs it in
 * adContainer. applyNative then puts either a Google NativeAd view or a house cross promotion into
 * the container's placeholder. The nativeAd and crossShown fields record what the placeholder
 * holds and decide what the next applyNative call does. The suspend loaders and bindAd let callers
 * prepare views and bitmaps first and pass them in. clearAdsView tears everything down and nulls
 * the view references, after which applyNative returns without doing anything.
 */
package com.norravo.common.launcher.ads.nativead

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.norravo.common.ads.adapter.nativead.FailedNativeType
import com.norravo.common.ads.adapter.nativead.NativeMediaType
import com.norravo.common.ads.adapter.nativead.NativeType
import com.norravo.common.launcher.ads.banner.AdAssetConsumer
import com.norravo.common.launcher.ads.banner.BestMatchImageConsumer
import com.norravo.common.launcher.ads.common.applyNativeIcon
import com.bumptech.glide.Glide
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Optional

import mirevel.AdManager
import mirevel.RemoteConfigHelper
import adutils.NativeAdUtils
import nativeconfig.NativeAdConfig
import noads.model.AdViewState

/**
 * Takes the container that will host the slot, the per-placement config and an optional
 * already-inflated container view; when adView is null, the init block inflates one itself.
 * Construction has side effects: it empties adContainer and adds the slot view straight away.
 */
class NativeHelper(
    adContainer: FrameLayout,
    val config: NativeAdConfig,
    context: Context,
    adView: ViewGroup?
) {

    /**
     * The view and context references are nullable because clearAdsView sets them all to null, so
     * code that runs after teardown must handle nulls.
     */
    var adContainer: FrameLayout? =null
    var adPlaceholder: FrameLayout? =null
    var shimmerContainer: FrameLayout? =null
    /**
     * The ad currently bound in the placeholder. applyNative compares it by identity to choose
     * between a full bind and a rating-only refresh. It is null while a cross or nothing is shown.
     */
    var nativeAd: NativeAd? = null
    var adView: ViewGroup? = null
    var context: Context? = null
    /**
     * Becomes true once a cross promotion is placed in the placeholder. applyNative with a null ad
     * builds the cross only while this is false, and binding a real ad resets it.
     */
    var crossShown = false
    /**
     * Read once at construction, so turning debug mode on or off later does not change logging for
     * an existing helper.
     */
    val debugLog = AdManager.getInstance().debugEnabled

    // The members under the names the slot's state binding (ApplyNativeBlock) and the loaders use.
    @JvmField val debugLogging = debugLog
    val isDebug: Boolean get() = debugLog
    val nativeConfig: NativeAdConfig get() = config
    val currentAd: NativeAd? get() = nativeAd
    val container: FrameLayout? get() = adContainer
    /**
     * These getters use !!, so they throw if read after clearAdsView. contentLayout also throws
     * when the inflated container has no content_container view.
     */
    val shimmerLayout: View get() = shimmerContainer!!
    val contentLayout: View get() = adView!!.findViewById(R.id.content_container)!!
    val adLayout: View get() = adView!!
    /** A cross view still to build: its model, view and images are made off the main thread. */
    val hasNoAdsView: Boolean get() = !crossShown

    /**
     * Each loader is given this helper and returns the result of its load(). The results can be
     * passed back through bindAd, whose arguments map one-to-one onto applyNative's prepared-view,
     * model and bitmap parameters.
     */
    suspend fun createAdView(layoutId: Int): NativeAdView? = AdViewInflater(this, layoutId).load()
    suspend fun loadNoAdsModel(): AdViewState? = NoAdsModelLoader(this).load()
    suspend fun createProView(model: AdViewState?): View? = ProViewLoader(model, this).load()
    suspend fun loadNoAdsIconBitmap(model: AdViewState?): Bitmap? = NoAdsIconLoader(model, this).load()
    suspend fun loadNoAdsMediaBitmap(model: AdViewState?): Bitmap? = NoAdsMediaLoader(model, this).load()

    /**
     * Alias of applyNative under the name the binding code uses; the argument order is the same.
     */
    fun bindAd(ad: NativeAd?, adView: NativeAdView?, proView: View?, model: AdViewState?, icon: Bitmap?, media: Bitmap?) =
        applyNative(ad, adView, proView, model, icon, media)

    fun setBackgroundBitmap(bitmap: Bitmap) = setBlurMedia(bitmap)

    /**
     * The order of steps matters. References are stored first. The slot view is inflated with
     * attachToRoot false, so adContainer supplies the LayoutParams type but the view is not
     * attached yet. Sizing and background are applied next, and only at the end is the view added
     * to the container.
     */
    init {
        this.context = context
        this.adContainer = adContainer
        // A supplied adView skips inflation entirely. Otherwise layoutForConfig picks the
        // container from the type and noShimmer; for example, noShimmer true gives the
        // *_no_shimmer variant of the same size.
        val createdView = adView ?: LayoutInflater.from(context.applicationContext).inflate(
            layoutForConfig(
                config
            ),
            adContainer,
            false
        ) as ViewGroup
        this.adView = createdView
        this.adPlaceholder = this.adView?.findViewById(R.id.fl_adplaceholder)
        this.shimmerContainer = this.adView?.findViewById(R.id.shimmer_container)
        // Full-screen slots force MATCH_PARENT (-1) on the container, placeholder and shimmer,
        // overriding whatever the layout XML declared.
        if (config.type == NativeType.FULL_SCREEN) {
            this.adView?.layoutParams = FrameLayout.LayoutParams(-1, -1)
            this.adPlaceholder?.layoutParams = FrameLayout.LayoutParams(-1, -1)
            this.shimmerContainer?.layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
        // Background styling depends on the root view's class. A CardView keeps its own card
        // background and radius unless a stroke is requested; with a stroke, a GradientDrawable
        // replaces its background. Any other root always gets a GradientDrawable.
        when (val current = createdView) {
            is CardView -> {
                config.cardBackgroundColor?.let { current.setCardBackgroundColor(it) }
                // A cornerRadius of -1 means not configured, so the card keeps its XML radius.
                if (config.cornerRadius != -1) {
                    current.radius = config.cornerRadius.toFloat()
                }
                // With a stroke, the fill colour and radius are set on the drawable as well,
                // because the drawable replaces the card's background.
                if (config.hasStroke) {
                    val drawable = GradientDrawable().apply {
                        setStroke(
                            current.context.resources.getDimensionPixelSize(R.dimen.ads_troke_width),
                            current.context.getColor(R.color.stroke_color)
                        )
                        config.cardBackgroundColor?.let { setColor(it) }
                        // The drawable cannot inherit the card's radius, so an unset cornerRadius
                        // falls back to defaultCornerRadius for the ad type.
                        if (config.cornerRadius != -1) {
                            cornerRadius = config.cornerRadius.toFloat()
                        } else {
                            cornerRadius = defaultCornerRadius(config.type, current.context.resources)
                                .toFloat()
                        }
                    }
                    current.background = drawable
                }
            }

            else -> {
                val drawable = GradientDrawable().apply {
                    // Without hasStroke and without cardBackgroundColor, this drawable has no
                    // stroke or fill, only a corner radius. It still replaces any background set
                    // in the layout XML.
                    if (config.hasStroke) {
                        setStroke(current.context.resources.getDimensionPixelSize(R.dimen.ads_troke_width),
                            current.context.getColor(R.color.stroke_color))
                    }
                    config.cardBackgroundColor?.let { setColor(it) }
                    if (config.cornerRadius != -1) {
                        cornerRadius = config.cornerRadius.toFloat()
                    } else {
                        cornerRadius = defaultCornerRadius(config.type, current.context.resources).toFloat()
                    }
                }
                current.background = drawable
            }
        }
        // Values above 0 set content_container's height in pixels; 0 or a negative value leaves
        // the layout's value. If there is no content_container, the step is skipped.
        val contentHeightOverride = config.contentHeight
        if (contentHeightOverride > 0) createdView.findViewById<FrameLayout?>(R.id.content_container)
                ?.layoutParams?.height = contentHeightOverride
        // Afterwards the container holds only this slot view; anything added to it before is
        // removed.
        adContainer.removeAllViews()
        adContainer.addView(this.adView)
    }

    /**
     * Chooses by the ad argument. A non-null ad that is not the instance already shown is fully
     * bound. A null ad shows a cross when failedType is SHOW_CROSS. The same instance again only
     * refreshes its star rating. Prepared views and bitmaps are used when given; otherwise views
     * are inflated and images fetched here. It changes views, so it must run on the main thread.
     */
    fun applyNative(
        ad: NativeAd?,
        preGeneratedAdView: NativeAdView?,
        preGeneratedProView: View?,
        noadsData: AdViewState?,
        iconBitmap: Bitmap?,
        mediaImage: Bitmap?
    ) {
        // After clearAdsView the container is null and the call returns at once.
        val container = adContainer ?: return
        val log = debugLog
        val cfg = config
        if (log) {
            Log.d(TAG, "applyNative: " + cfg.failedType + " " + ad)
        }
        val type = cfg.type
        val placeholder = adPlaceholder
        val shimmer = shimmerContainer
        when {
            // Identity check (!==): a different NativeAd object is bound even if its content
            // matches, while the same object goes to the refresh branch at the end.
            ad != null && ad !== nativeAd -> {
                // A layoutOverride of 0 means no override. For example, LARGE_AUTO_LAYOUT with
                // landscape media resolves to native_view_large_media_landscape, and MEDIUM with
                // media type NONE resolves to native_view_medium_no_media.
                val layoutId =
                    cfg.layoutOverride.takeIf { it != 0 } ?: viewLayoutFor(type, NativeAdUtils.getMediaType(ad))
                // A prepared NativeAdView takes priority over the computed layoutId. The inflated
                // root must be a NativeAdView, or the cast throws.
                val adViewNative = preGeneratedAdView ?: LayoutInflater.from(context!!).inflate(layoutId, placeholder, false) as NativeAdView
                // Asset views are registered by id. An id missing from the chosen layout leaves
                // that slot null, and each later block skips a null view.
                adViewNative.mediaView = adViewNative.findViewById(R.id.ad_media)
                adViewNative.headlineView = adViewNative.findViewById(R.id.ad_headline)
                adViewNative.bodyView = adViewNative.findViewById(R.id.ad_body)
                adViewNative.callToActionView = adViewNative.findViewById(R.id.ad_call_to_action)
                adViewNative.iconView = adViewNative.findViewById(R.id.ad_app_icon)
                adViewNative.priceView = adViewNative.findViewById(R.id.ad_price)
                // starMark is an optional companion of the star view; it is shown and hidden
                // together with the rating.
                val stars = adViewNative.findViewById<View>(R.id.ad_stars)
                val starMark = adViewNative.findViewById<View?>(R.id.ad_star_mark)
                adViewNative.starRatingView = stars
                adViewNative.storeView = adViewNative.findViewById(R.id.ad_store)
                adViewNative.advertiserView = adViewNative.findViewById(R.id.ad_advertiser)
                // The headline view must be a TextView whenever the layout contains one.
                Optional.ofNullable(adViewNative.headlineView).ifPresent { v: View ->
                    (v as TextView).text = ad.headline
                }
                if (adViewNative.bodyView != null) {
                    val body: String? = ad.body
                    val mediaContent: MediaContent? = ad.mediaContent
                    // The balance view is only used when media is absent or not wider than tall.
                    // An aspect ratio of 1.78 (16:9) gives null here and leaves the view as laid
                    // out, while 0.8 fetches it.
                    val balPortrait: View? = if (mediaContent != null && mediaContent.aspectRatio > 1.0f) null else adViewNative.findViewById(R.id.content_balance_view)
                    // An empty body hides the text but keeps its space, and the balance view
                    // collapses. A non-empty body keeps the balance view as invisible spacing.
                    if (body.isNullOrEmpty()) {
                        adViewNative.bodyView.visibility = View.INVISIBLE
                        Optional.ofNullable(balPortrait).ifPresent { v: View -> v.visibility = View.GONE }
                    } else {
                        Optional.ofNullable(balPortrait).ifPresent { v: View -> v.visibility = View.INVISIBLE }
                        Optional.ofNullable(balPortrait).ifPresent { v: View -> v.visibility = View.INVISIBLE }
                        adViewNative.bodyView.visibility = View.VISIBLE
                        (adViewNative.bodyView as TextView).text = body
                    }
                }
                // The media view is optional in the layout; layouts without ad_media simply do not
                // show media content.
                Optional.ofNullable(adViewNative.mediaView).ifPresent { mediaView: MediaView ->
                    mediaView.setMediaContent(ad.mediaContent)
                }
                // The CTA text uses as?, so a CTA that is not a TextView is still registered but
                // gets no text.
                Optional.ofNullable(adViewNative.callToActionView)
                    .ifPresent { v: View -> (v as? TextView)?.text = ad.callToAction }
                val adAppIcon = adViewNative.iconView as ImageView?
                val image = ad.icon
                // Sets the visibility passed to applyNativeIcon: INVISIBLE for the two full-click
                // types, which keeps the icon's space, and GONE for all other types.
                val fallbackVisibility =
                    if (type == NativeType.MEDIUM_FULL_CLICK || type == NativeType.SMALL_FULL_CLICK) View.INVISIBLE else View.GONE
                applyNativeIcon(adAppIcon, image, null, fallbackVisibility)

                if (adViewNative.priceView != null) {
                    if (ad.price == null) {
                        // Auto-layout types collapse a missing price so neighbouring views reflow;
                        // fixed layouts keep the empty space so other views do not shift.
                        adViewNative.priceView.visibility = if (isAutoLayout(type)) View.GONE else View.INVISIBLE
                    } else {
                        adViewNative.priceView.visibility = View.VISIBLE
                        (adViewNative.priceView as TextView).text = ad.price
                    }
                }
                if (adViewNative.storeView != null) {
                    // Store and advertiser always become INVISIBLE when missing, whatever the
                    // layout type.
                    if (ad.store == null) {
                        adViewNative.storeView.visibility = View.INVISIBLE
                    } else {
                        adViewNative.storeView.visibility = View.VISIBLE
                        (adViewNative.storeView as TextView).text = ad.store
                    }
                }
                if (adViewNative.starRatingView != null) {
                    if (ad.starRating == null) {
                        // The star view and its mark follow the same auto-layout rule as the
                        // price. A text-based star view is also cleared so no layout text shows.
                        adViewNative.starRatingView.visibility = if (isAutoLayout(type)) View.GONE else View.INVISIBLE
                        starMark?.visibility = if (isAutoLayout(type)) View.GONE else View.INVISIBLE
                        if (stars is TextView) {
                            stars.text = ""
                        }
                    } else {
                        adViewNative.starRatingView.visibility = View.VISIBLE
                        starMark?.visibility = View.VISIBLE
                        // The star view can be a RatingBar or a TextView. A TextView shows the
                        // float value: a rating of 4.5 prints 4.5, and 4 prints 4.0.
                        if (stars is RatingBar) {
                            // ratingColor tints the RatingBar's progress drawable with SRC_ATOP. A
                            // TextView star view ignores it.
                            cfg.ratingColor?.let { (adViewNative.starRatingView as RatingBar).progressDrawable.setColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
                            stars.setRating(ad.starRating!!.toFloat())
                        } else if (stars is TextView) {
                            stars.setText(ad.starRating!!.toFloat().toString())
                        }
                    }
                }
                if (adViewNative.advertiserView != null) {
                    if (ad.advertiser == null) {
                        adViewNative.advertiserView.visibility = View.INVISIBLE
                    } else {
                        (adViewNative.advertiserView as TextView).text = ad.advertiser
                        adViewNative.advertiserView.visibility = View.VISIBLE
                    }
                }
                // Colours are applied after the content. These casts assume advertiser, body and
                // store are TextViews in every layout; any other view class would throw here.
                if (adViewNative.advertiserView != null && cfg.textColor != null) {
                    (adViewNative.advertiserView as TextView).setTextColor(cfg.textColor!!)
                }
                if (adViewNative.bodyView != null && cfg.textColor != null) {
                    (adViewNative.bodyView as TextView).setTextColor(cfg.textColor!!)
                }
                if (adViewNative.storeView != null && cfg.textColor != null) {
                    (adViewNative.storeView as TextView).setTextColor(cfg.textColor!!)
                }
                // headlineColor applies only to the headline; textColor covers advertiser, body
                // and store.
                if (adViewNative.headlineView != null && cfg.headlineColor != null) {
                    (adViewNative.headlineView as TextView).setTextColor(cfg.headlineColor!!)
                }
                if (adViewNative.callToActionView != null) {
                    // ctaTint becomes the CTA's background tint through ViewCompat. ctaTextColor
                    // needs the CTA to be a TextView, unlike the text assignment above, which uses
                    // as? and skips views of other classes.
                    cfg.ctaTint?.let { t: Int ->
                        val color = ColorStateList.valueOf(t)
                        ViewCompat.setBackgroundTintList(
                            adViewNative.callToActionView as View,
                            color
                        )
                    }
                    if (cfg.ctaTextColor != null) {
                        (adViewNative.callToActionView as TextView).setTextColor(cfg.ctaTextColor!!)
                    }
                }
                // Called only after every asset view is assigned, so the SDK links the registered
                // views to this ad.
                adViewNative.setNativeAd(ad)
                Optional.ofNullable<Any>(null).ifPresent(
                    AdAssetConsumer(2, adViewNative, ad)
                )
                // The placeholder is emptied first, so it always holds exactly one ad view after
                // binding.
                placeholder?.removeAllViews()
                placeholder?.addView(adViewNative)
                if (log) {
                    Log.d(
                        TAG,
                        "applyNative: applied ad " + placeholder?.childCount + " " + (placeholder?.visibility == View.VISIBLE)
                    )
                }
                // Recording the ad sends a repeat call with the same instance to the refresh
                // branch. Clearing crossShown lets a later null ad build a new cross.
                nativeAd = ad
                crossShown = false
                // Only for CLASSIC_AUTO_LAYOUT without landscape media: the body is capped to the
                // number of lines that fit after a measure pass.
                if (type == NativeType.CLASSIC_AUTO_LAYOUT) {
                    val mediaContent = ad.mediaContent
                    val noRelayout = mediaContent != null && mediaContent.aspectRatio > 1.0f
                    if (!noRelayout && adViewNative.bodyView is TextView) {
                        val textView = adViewNative.bodyView as TextView
                        val lineHeight = textView.lineHeight
                        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the body reports
                        // its natural, unconstrained height.
                        adViewNative.measure(0, 0)
                        val measuredHeight = adViewNative.bodyView.measuredHeight

                        // Fit the body to its measured height, one line short, at least one line
                        val maxLines = (measuredHeight / lineHeight - 1)
                            .coerceAtLeast(1)

                        if (log) Log.d(
                            TAG,
                            "populateUnifiedNativeAdView: $lineHeight $measuredHeight $maxLines"
                        )

                        // Example: a lineHeight of 40 and a measured body height of 200 give
                        // 200/40-1 = 4 lines. A height of 60 gives 1-1 = 0, which is raised to 1.
                        // Integer division drops partial lines.
                        textView.maxLines = maxLines
                    }

                }
            }
            // Null ad: only the SHOW_CROSS failed type does anything; other failed types leave the
            // placeholder as it is.
            ad == null -> {
                val failedType = cfg.failedType
                val adPlace = cfg.adPlacement
                if (failedType == FailedNativeType.SHOW_CROSS) {
                    var child: View? = null
                    var crossModel = noadsData
                    // The first null-ad call builds the cross. Once crossShown is true, later
                    // calls only adjust the star display further down.
                    if (!crossShown) {
                        // The model is looked up in this order: the passed noadsData, then the
                        // JSON stored in remote config under adPlacement, then cfg.defaultCross.
                        // An exception during lookup or parsing is logged as a warning and falls
                        // through to the default.
                        if (crossModel == null) {
                            try {
                                val gson = Gson()
                                val remoteConfig =
                                    RemoteConfigHelper.getInstance()
                                // An empty or null adPlacement reads the shared no_ads_model key
                                // instead.
                                val placement = if (TextUtils.isEmpty(adPlace)) "no_ads_model" else adPlace
                                val jsonTokenString = remoteConfig.getString(placement)
                                crossModel = gson.fromJson(
                                    jsonTokenString,
                                    object : TypeToken<AdViewState>() {}
                                )
                            } catch (e: Exception) {
                                Log.w(TAG, "applyNative: ", e)
                            }
                        }
                        if (crossModel == null) {
                            crossModel = cfg.defaultCross
                        }
                        if (log) {
                            Log.d(TAG, "applyNative: noads $crossModel")
                        }
                        // With no model at all, nothing is added and crossShown stays false, so
                        // the next null-ad call tries again.
                        if (crossModel != null) {
                            // displayType 1 and 3 show a single clickable image, and 2 inflates a
                            // full cross layout. Any other value builds nothing, so crossShown
                            // stays false.
                            when (crossModel.displayType) {
                                1, 3 -> {
                                    if (log) Log.d(
                                        TAG,
                                        "applyNative: image " + shimmer!!.width + " " + shimmer.height
                                    )
                                    // The image is sized to the shimmer container's current pixel
                                    // size. The shimmer must be non-null and already laid out,
                                    // because its width and height are read directly.
                                    val imageView = (preGeneratedProView as? ImageView) ?: ImageView(
                                        container.context
                                    )
                                    child = imageView
                                    val imageParams = FrameLayout.LayoutParams(
                                        shimmer!!.width,
                                        shimmer.height
                                    )
                                    imageView.layoutParams = imageParams
                                    // Type 3 picks among the images by the slot's aspect ratio;
                                    // for example, a 1080×540 shimmer gives 2.0. Type 1 loads the
                                    // single imageUrl.
                                    if (crossModel.displayType == 3) {
                                        val aspectRatio = shimmer.width.toFloat() / shimmer.height
                                        Optional.ofNullable(crossModel.images).ifPresent(
                                            BestMatchImageConsumer(this, aspectRatio, imageView, 1)
                                        )
                                    } else {
                                        Optional.ofNullable(crossModel.imageUrl).ifPresent(
                                            AdAssetConsumer(1, this, imageView)
                                        )
                                    }
                                    // The click handler gets the container's tag as its placement,
                                    // or an empty string when no tag is set.
                                    setOnClickAction(
                                        container.context as? Activity,
                                        imageView,
                                        crossModel,
                                        container.tag?.toString() ?: "",
                                        "native"
                                    )
                                }
                                2 -> {
                                    // For example, MEDIUM with no mediaUrl inflates
                                    // native_cross_medium_no_media. A prepared pro view skips
                                    // inflation and is used as it is.
                                    val inflatedView = preGeneratedProView ?: LayoutInflater.from(container.context).inflate(
                                        crossLayoutFor(type, crossModel.mediaUrl != null),
                                        placeholder,
                                        false
                                    )
                                    child = inflatedView
                                    val activity = container.context as? Activity
                                    val adAppIcon = inflatedView.findViewById<ImageView>(R.id.ad_app_icon)
                                    // Every cross layout must contain a headline and a CTA (!!);
                                    // the other views are optional and null-checked.
                                    val adHeadline = inflatedView.findViewById<TextView>(R.id.ad_headline)!!
                                    val adBody = inflatedView.findViewById<TextView>(R.id.ad_body)
                                    val adStars = inflatedView.findViewById<View>(R.id.ad_stars)
                                    val adCTA = inflatedView.findViewById<TextView>(R.id.ad_call_to_action)!!
                                    val adMedia = inflatedView.findViewById<View>(R.id.ad_media)
                                    val mediaCard = inflatedView.findViewById<CardView>(R.id.ad_image)
                                    val starMark = inflatedView.findViewById<View?>(R.id.ad_star_mark)
                                    val adPrice = inflatedView.findViewById<TextView>(R.id.ad_price)
                                    val adStore = inflatedView.findViewById<TextView>(R.id.ad_store)
                                    // Elevation 0 and colour 0 (fully transparent) make the media
                                    // card blend into the cross layout.
                                    if (mediaCard != null) {
                                        mediaCard.cardElevation = 0.0f
                                        mediaCard.setCardBackgroundColor(0)
                                    }
                                    // The same config colours as for a real ad are reused, so a
                                    // cross matches the styling of the slot's ads.
                                    cfg.headlineColor?.let { adHeadline?.setTextColor(it) }
                                    cfg.textColor?.let { color ->
                                        adBody?.setTextColor(color)
                                        adPrice?.setTextColor(color)
                                        adStore?.setTextColor(color)
                                    }
                                    cfg.ratingColor?.let { color ->
                                        if (adStars is RatingBar) {
                                            adStars.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                                        }
                                    }
                                    // Icon source priority: the prefetched bitmap, then Glide from
                                    // iconUrl. With neither, or after clearAdsView has nulled the
                                    // context, the layout's icon is left as it is.
                                    if (adAppIcon != null) {
                                        if (iconBitmap != null) {
                                            adAppIcon.setImageBitmap(iconBitmap)
                                        } else if (crossModel.iconUrl != null) {
                                            val ctx = context
                                            if (ctx != null) {
                                                try {
                                                    Glide.with(ctx).load(crossModel.iconUrl)
                                                        .into(adAppIcon)
                                                } catch (e: Exception) {
                                                    Log.d(TAG, "populateProAdView: ", e)
                                                }
                                            }
                                        }
                                    }
                                    // Media is filled only when ad_media is an ImageView. The
                                    // prefetched bitmap comes first; otherwise Glide loads the URL
                                    // and falls back to default_media_cross on error. The default
                                    // drawable is set directly when there is no URL or no context.
                                    if (adMedia is ImageView) {
                                        if (mediaImage != null) {
                                            adMedia.setImageBitmap(mediaImage)
                                        } else {
                                            try {
                                                if (crossModel.mediaUrl != null) {
                                                    val ctx = context
                                                    if (ctx != null) {
                                                        Glide.with(ctx)
                                                            .load(crossModel.mediaUrl).error(
                                                                R.drawable.default_media_cross
                                                            )
                                                            .into(adMedia)
                                                    } else {
                                                        adMedia.setImageResource(R.drawable.default_media_cross)
                                                    }
                                                } else {
                                                    adMedia.setImageResource(R.drawable.default_media_cross)
                                                }
                                            } catch (e: Exception) {
                                                Log.d(TAG, "populateProAdView: ", e)
                                            }
                                        }
                                    }
                                    adHeadline.text = crossModel.title
                                    adBody?.text = crossModel.description
                                    // Price and store are only overwritten when the model has
                                    // them; otherwise the layout's own text stays.
                                    if (adPrice != null && crossModel.price != null) {
                                        adPrice.text = crossModel.price
                                    }
                                    if (adStore != null && crossModel.store != null) {
                                        adStore.text = crossModel.store
                                    }
                                    // Same rating rules as for a real ad. The model's rating goes
                                    // to a RatingBar as it is, and a text star view prints it, so
                                    // 4.5 prints 4.5.
                                    if (adStars != null) {
                                        if (crossModel.rating == null) {
                                            adStars.visibility = if (isAutoLayout(type)) View.GONE else View.INVISIBLE
                                            starMark?.visibility = if (isAutoLayout(type)) View.GONE else View.INVISIBLE
                                            if (adStars is TextView) {
                                                adStars.setText("")
                                            }
                                        } else {
                                            adStars.visibility = View.VISIBLE
                                            starMark?.visibility = View.VISIBLE
                                            if (adStars is RatingBar) {
                                                adStars.setRating(crossModel.rating!!)
                                            } else if (adStars is TextView) {
                                                adStars.setText(crossModel.rating!!.toString())
                                            }
                                        }
                                    }
                                    // The CTA tint and text colour do not depend on the view class
                                    // here, because adCTA is already typed as a TextView.
                                    cfg.ctaTint?.let { t ->
                                        ViewCompat.setBackgroundTintList(
                                            adCTA, ColorStateList.valueOf(t)
                                        )
                                    }
                                    cfg.ctaTextColor?.let { c ->
                                        adCTA.setTextColor(c)
                                    }
                                    // CTA label: with a packageName, it reads open or install
                                    // depending on whether the package is found on the device.
                                    // Without one, it uses the model's callToAction, defaulting to
                                    // open.
                                    if (crossModel.packageName != null) {
                                        val packageName = crossModel.packageName
                                        val viewContext = inflatedView.context
                                        var installed = false
                                        // A NameNotFoundException only leaves installed false; any
                                        // other exception from the lookup is not caught here.
                                        try {
                                            viewContext.packageManager.getPackageInfo(packageName, 128)
                                            installed = true
                                        } catch (e: PackageManager.NameNotFoundException) {
                                        }
                                        adCTA.text = inflatedView.context.getString(
                                            if (installed) R.string.open else R.string.install
                                        )
                                    } else {
                                        if (crossModel.callToAction != null) {
                                            adCTA.text = crossModel.callToAction
                                        } else {
                                            adCTA.setText(R.string.open)
                                        }
                                    }
                                    // The CTA and the whole cross view get the same click action,
                                    // so a tap anywhere behaves like tapping the button.
                                    val p = container.tag?.toString().orEmpty()
                                    val place = "native"
                                    setOnClickAction(
                                        activity, adCTA, crossModel, p, place
                                    )
                                    setOnClickAction(
                                        activity, inflatedView, crossModel, p, place
                                    )
                                }
                            }
                            // State changes only when a view was built. nativeAd is cleared so
                            // that even the ad instance shown before the cross is fully bound
                            // again when it returns.
                            if (child != null) {
                                placeholder?.removeAllViews()
                                placeholder?.addView(child)
                                nativeAd = null
                                crossShown = true
                            }
                        }
                        // The log and the return run whether or not a cross was built.
                        if (log) {
                            Log.d(TAG, "applyNative: applied cross")
                        }
                        return
                    }
                    // Cross already shown: if the placeholder's first child is a ConstraintLayout,
                    // its star view is forced to a full 5.0. A RatingBar already at 5 is left
                    // unchanged.
                    if (placeholder?.getChildAt(0) is ConstraintLayout) {
                        val stars = placeholder?.findViewById<View>(R.id.ad_stars)
                        if (stars is RatingBar) {
                            if (stars.rating < 5.0f) {
                                stars.rating = 5.0f
                                stars.visibility = View.VISIBLE
                            }
                            return
                        }
                        if (stars is TextView) {
                            stars.setText("5.0")
                            stars.visibility = View.VISIBLE
                            return
                        }
                    }
                    return
                }
            }
            else -> {
                // Reached only when ad is the instance already bound. Only a NativeAdView in the
                // placeholder is refreshed, and only its star rating. A RatingBar is updated when
                // a non-null rating differs; a text star view is rewritten whenever the rating is
                // non-null.
                val first = placeholder?.getChildAt(0)
                val owner = nativeAd
                if (ad != null && ad === owner && first is NativeAdView) {
                    val stars = first.starRatingView
                    if (stars is RatingBar) {
                        if (ad.starRating != null && ad.starRating!!.toFloat() != stars.rating) {
                            stars.rating = ad.starRating!!.toFloat()
                            stars.visibility = View.VISIBLE
                        }
                        return
                    }
                    if (stars is TextView && ad.starRating != null) {
                        stars.setText(ad.starRating!!.toFloat().toString())
                        stars.visibility = View.VISIBLE
                        return
                    }
                }
            }
        }
    }

    /**
     * Teardown for the slot. It destroys a NativeAdView in the placeholder, stops the shimmer
     * animation, empties all three view groups and drops every reference. Afterwards applyNative
     * returns at once, setBlurMedia logs a caught exception, and the !! getters throw.
     */
    fun clearAdsView() {
        adPlaceholder?.let { placeholder ->
            val child = placeholder.getChildAt(0)
            // Only the first child is checked, because applyNative always leaves at most one view
            // in the placeholder.
            if (child is NativeAdView) {
                if (debugLog)
                    Log.d(TAG, "clearAdsView: destroy native ad view")
                child.destroy()
            }
            placeholder.removeAllViews()
        }

        shimmerContainer?.let { shimmer ->
            if (shimmer is ShimmerFrameLayout) {
                shimmer.stopShimmer()
            }
        }

        adView?.removeAllViews()
        adContainer?.removeAllViews()

        // Clear references
        adContainer = null
        adPlaceholder = null
        shimmerContainer = null
        adView = null
        context = null
        nativeAd = null
    }

    /**
     * Sets the blurred background image if the placeholder's current content has an
     * ad_blur_background view; a null bitmap clears it. After clearAdsView the null placeholder
     * throws inside the try, and the exception is logged as a warning.
     */
    fun setBlurMedia(mediaImage: Bitmap?) {
        try {
            adPlaceholder!!.findViewById<ImageView?>(R.id.ad_blur_background)?.let {
                it.setImageBitmap(mediaImage)
            }
        } catch (e: Exception) {
            Log.w(TAG, "setBlurMedia: ", e)
        }
    }

    companion object {
        private const val TAG = "NativeHelper"

        /**
         * Attaches one click listener. A productId with a non-null activity gets
         * BuyProClickListener. Otherwise a packageName gets CrossAdClickListener with the package,
         * and failing that the model's url is used. A productId without an activity therefore
         * falls through to the package or url.
         */
        @JvmStatic
        fun setOnClickAction(
            activity: Activity?,
            target: View,
            crossAdData: AdViewState,
            adPlace: String?,
            adType: String?
        ) {
            if (crossAdData.productId != null && activity != null) {
                target.setOnClickListener(
                    BuyProClickListener(
                        activity,
                        adPlace,
                        adType,
                        crossAdData
                    )
                )
            } else if (crossAdData.packageName != null) {
                val packageName = crossAdData.packageName
                target.setOnClickListener(CrossAdClickListener(adPlace, adType, packageName, 0))
            } else {
                val url = crossAdData.url
                target.setOnClickListener(CrossAdClickListener(adPlace, adType, url, 1))
            }
        }

        // Branches follow the declaration order of NativeType
        @JvmStatic
        fun layoutForConfig(config: NativeAdConfig): Int {
            val noShimmer = config.noShimmer
            // Matching on ordinal ties these numbers to the enum's order, so inserting or
            // reordering NativeType constants changes the layout mapping without any error.
            // Ordinals not listed get the large container, and noShimmer always selects the
            // matching *_no_shimmer file.
            return when (config.type.ordinal) {
                3, 5 -> if (noShimmer) R.layout.native_container_small_no_shimmer else R.layout.native_container_small
                0 -> if (noShimmer) R.layout.native_container_medium_no_shimmer else R.layout.native_container_medium
                4, 1 -> if (noShimmer) R.layout.native_container_medium_no_media_no_shimmer else R.layout.native_container_medium_no_media
                8 -> if (noShimmer) R.layout.native_container_large_new_no_shimmer else R.layout.native_container_large_new
                9 -> if (noShimmer) R.layout.native_container_full_screen_no_shimmer else R.layout.native_container_full_screen
                10, 11 -> if (noShimmer) R.layout.native_container_search_no_shimmer else R.layout.native_container_search
                else -> if (noShimmer) R.layout.native_container_large_no_shimmer else R.layout.native_container_large
            }
        }

        @JvmStatic
        fun crossLayoutFor(type: NativeType, hasMedia: Boolean): Int {
            // hasMedia matters only for the two medium types and LARGE_AUTO_LAYOUT. Both search
            // types reuse ads_view_content_search, and any type not listed gets
            // native_cross_large.
            return when (type) {
                NativeType.MEDIUM, NativeType.MEDIUM_FULL_CLICK -> if (hasMedia) R.layout.native_cross_medium else R.layout.native_cross_medium_no_media
                NativeType.MEDIUM_NO_MEDIA -> R.layout.native_cross_medium_no_media
                NativeType.SMALL, NativeType.SMALL_FULL_CLICK -> R.layout.native_cross_small
                NativeType.LARGE_NEW, NativeType.CLASSIC_AUTO_LAYOUT -> R.layout.native_cross_large_new
                NativeType.LARGE_AUTO_LAYOUT -> if (hasMedia) R.layout.native_cross_large_media_landscape else R.layout.native_cross_large_no_media
                NativeType.FULL_SCREEN -> R.layout.native_cross_full_screen
                NativeType.SEARCH, NativeType.SEARCH_FULL_CLICK -> R.layout.ads_view_content_search
                else -> R.layout.native_cross_large
            }
        }

        // Branches follow the declaration order of NativeType
        @JvmStatic
        fun defaultCornerRadius(type: NativeType, resources: Resources): Int {
            // Used only when cornerRadius is -1. Ordinal 7 gets 0, meaning square corners, and
            // ordinals not listed get the large radius. This has the same ordinal coupling as
            // layoutForConfig.
            return when (type.ordinal) {
                3, 5 -> resources.getDimensionPixelSize(
                    R.dimen.native_small_default_radius
                )
                0, 4, 10, 11 -> resources.getDimensionPixelSize(
                    R.dimen.native_medium_default_radius
                )
                7 -> 0
                else -> resources.getDimensionPixelSize(
                    R.dimen.large_native_ad_default_radius
                )
            }
        }

        /**
         * Gives the same result as viewLayoutFor.
         */
        @JvmStatic
        fun getLayoutId(type: NativeType, mediaType: NativeMediaType): Int = viewLayoutFor(type, mediaType)

        @JvmStatic
        fun viewLayoutFor(type: NativeType, mediaType: NativeMediaType): Int {
            // For the two auto-layout types, NONE picks no-media, LANDSCAPE picks landscape, and
            // every other media type picks portrait. Among the other types, only MEDIUM looks at
            // the media type; the rest have one layout each, and unlisted types get
            // native_large_view.
            return when (type) {
                NativeType.MEDIUM -> if (mediaType != NativeMediaType.NONE) R.layout.native_view_medium else R.layout.native_view_medium_no_media
                NativeType.MEDIUM_NO_MEDIA -> R.layout.native_view_medium_no_media
                NativeType.MEDIUM_FULL_CLICK -> R.layout.native_view_medium_full_click
                NativeType.SMALL -> R.layout.native_view_small
                NativeType.SMALL_FULL_CLICK -> R.layout.native_view_small_full_click
                NativeType.LARGE_NEW -> R.layout.native_large_new_view
                NativeType.LARGE_AUTO_LAYOUT -> when {
                    mediaType == NativeMediaType.NONE -> R.layout.native_view_large_no_media
                    mediaType == NativeMediaType.LANDSCAPE -> R.layout.native_view_large_media_landscape
                    else -> R.layout.native_view_large_media_portrait
                }
                NativeType.CLASSIC_AUTO_LAYOUT -> when {
                    mediaType == NativeMediaType.NONE -> R.layout.native_view_classic_no_media
                    mediaType == NativeMediaType.LANDSCAPE -> R.layout.native_view_classic_media_landscape
                    else -> R.layout.native_view_classic_media_portrait
                }
                NativeType.FULL_SCREEN -> R.layout.native_view_full_screen
                NativeType.SEARCH -> R.layout.native_view_search
                NativeType.SEARCH_FULL_CLICK -> R.layout.native_view_search_full_click
                else -> R.layout.native_large_view
            }
        }

        /**
         * Sends the same ad_cross_click event, with ad_place and ad_type, to Firebase Analytics
         * and then to EventConfig. Any exception is swallowed, so logging never fails the caller;
         * if the Firebase call throws, the EventConfig push is skipped.
         */
        @JvmStatic
        fun logAdCrossClick(context: Context, adPlace: String?, adType: String?) {
            try {
                val bundle = Bundle()
                bundle.putString("ad_place", adPlace)
                bundle.putString("ad_type", adType)

                FirebaseAnalytics.getInstance(context)
                    .logEvent("ad_cross_click", bundle)

                EventConfig.getInstance().customPush(
                    context,
                    "ad_cross_click", bundle
                )
            } catch (e: Exception) {

            }
        }

        /**
         * Decides GONE versus INVISIBLE for a missing price and rating in both the ad path and the
         * cross path.
         */
        @JvmStatic
        fun isAutoLayout(type: NativeType): Boolean =
            type == NativeType.LARGE_AUTO_LAYOUT || type == NativeType.CLASSIC_AUTO_LAYOUT
    }
}
