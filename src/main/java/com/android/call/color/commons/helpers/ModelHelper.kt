/*
 * Loads an image from a URL string into a Bitmap through Glide, waiting on the IO dispatcher so
 * callers suspend rather than block.
 */
package com.android.call.color.commons.helpers

import android.graphics.Bitmap
import androidx.core.net.toUri
import com.android.call.color.app.App
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ModelHelper {

    suspend fun downloadImageFromUrl(url: String): Bitmap? = withContext(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        try {
            val bitmapUri = url.toUri()
            val requestBuilder = Glide.with(App.instance)
                .asBitmap()
                .load(bitmapUri)

            // SIZE_ORIGINAL asks for no downscaling, so large images decode at full size.
            val futureTarget: FutureTarget<Bitmap> =
                requestBuilder.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

            // get() blocks until Glide finishes, and any exception from a bad URL or a failed
            // decode leaves bitmap null.
            bitmap = futureTarget.get()
        } catch (e: Exception) {
            // A failed load yields null
        }
        bitmap
    }
}
