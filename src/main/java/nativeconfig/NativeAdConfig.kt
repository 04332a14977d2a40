package nativeconfig

import com.norravo.common.ads.adapter.nativead.FailedNativeType
import com.norravo.common.ads.adapter.nativead.NativeMediaType
import com.norravo.common.ads.adapter.nativead.NativeType
import noads.model.AdViewState

/**
 * How a native ad slot is drawn: its size type, colours (null keeps the layout's), content height,
 * corner radius (-1 keeps the type's default), what shows when no ad fills, the ad layout (0 picks
 * one from the type and the ad's media), the remote-config key of its cross-promotion model (empty
 * reads "no_ads_model") and the cross model used when that key holds none.
 */
class NativeAdConfig(
    val type: NativeType,
    val headlineColor: Int?,
    val textColor: Int?,
    val cardBackgroundColor: Int?,
    val ctaTint: Int?,
    val contentHeight: Int,
    val cornerRadius: Int,
    val failedType: FailedNativeType?,
    val hasStroke: Boolean,
    val noShimmer: Boolean,
    val layoutOverride: Int,
    val ratingColor: Int?,
    val ctaTextColor: Int?,
    val adPlacement: String?,
    val defaultCross: AdViewState?,
) {
    // The same members under the names the slot's state binding reads.
    val typeNative: NativeType get() = type
    val typeFailed: FailedNativeType? get() = failedType
    val layoutId: Int get() = layoutOverride
    val disableShimmer: Boolean get() = noShimmer
    val defaultNoAdsModel: AdViewState? get() = defaultCross
    val noAdsKey: String? get() = adPlacement

    /** The media a full-screen or classic slot blurs behind itself; no config sets one, so none. */
    fun backgroundMediaType(): NativeMediaType = NativeMediaType.NONE
}
