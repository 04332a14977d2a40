package adutils

import com.google.android.gms.ads.nativead.NativeAd
import com.norravo.common.ads.adapter.nativead.NativeMediaType

/** What a loaded native ad's media is, which picks the layout it is drawn in. */
object NativeAdUtils {
    /** NONE without an ad or media, LANDSCAPE for media wider than tall, else PORTRAIT. */
    @JvmStatic
    fun getMediaType(ad: NativeAd?): NativeMediaType {
        val media = ad?.mediaContent ?: return NativeMediaType.NONE
        return if (media.aspectRatio > 1.0f) NativeMediaType.LANDSCAPE else NativeMediaType.PORTRAIT
    }
}
