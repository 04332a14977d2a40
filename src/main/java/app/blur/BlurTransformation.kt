/*
 * Produces a half-size, white-tinted, blurred copy of a bitmap for Glide. transform draws the
 * source at half scale into a pooled ARGB_8888 bitmap, paints translucent white over it, then
 * blurBitmap blurs that bitmap in place with RenderScript. If the blur throws a RuntimeException,
 * the trace is printed and the tinted but unblurred bitmap is still returned. outWidth and
 * outHeight are not used.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(private val context: Context) : BitmapTransformation() {

    /**
     * Every instance writes the same fixed bytes, so all instances share one disk-cache key for a
     * given source.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur transformation".toByteArray())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // Half of each side, truncated by toInt: 1080x1920 gives 540x960, and a width of 101 gives
        // 50.
        val blurredBitmap = pool.get(
            (toTransform.width * 0.5f).toInt(), (toTransform.height * 0.5f).toInt(),
            Bitmap.Config.ARGB_8888
        )

        val backgroundColour = Color.argb(90, 255, 255, 255)

        // Locks on this instance, so concurrent transform calls on one instance draw and blur one
        // at a time.
        synchronized(this) {
            val canvas = Canvas(blurredBitmap!!)
            // The 0.5 scale lets the full-size source, drawn at the origin, exactly fill the
            // half-size target; the filter flag smooths the downscale.
            canvas.scale(0.5f, 0.5f)
            val paint = Paint()
            paint.setFlags(Paint.FILTER_BITMAP_FLAG)
            canvas.drawBitmap(toTransform, 0f, 0f, paint)
            // Drawn after the image, so white at alpha 90 of 255 is laid over it before the blur.
            canvas.drawColor(backgroundColour)

            try {
                blurBitmap(context, blurredBitmap)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
        return BitmapResource.obtain(blurredBitmap, pool)?.get()
    }

    /**
     * Creates a RenderScript context and allocations backed by the bitmap, blurs input into
     * output, then copies the result back into the bitmap. The finally block destroys whichever of
     * these objects were created before any failure.
     */
    private fun blurBitmap(context: Context?, bitmap: Bitmap?) {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            rs.messageHandler = RenderScript.RSMessageHandler()
            input = Allocation.createFromBitmap(
                rs,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            // Gives output the same type as input, so copyTo matches the bitmap's size and format.
            output = Allocation.createTyped(rs, input.type)
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input)
            script.setRadius(25f)
            script.forEach(output)
            output.copyTo(bitmap)
        } finally {
            if (rs != null) {
                rs.destroy()
            }
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
    }
}
