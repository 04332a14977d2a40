/*
 * Holds a loaded native ad with its load time and an optional blur job and blurred bitmap.
 */
package app.nativead

import android.graphics.Bitmap
import kotlinx.coroutines.Job
import com.google.android.gms.ads.nativead.NativeAd

data class NativeBannerData(
    val nativeAd: NativeAd,
    val loadedTime: Long,
    var blurJob: Job? = null,
    var blurBitmap: Bitmap? = null,
    val adImpressed: Boolean = false
)
