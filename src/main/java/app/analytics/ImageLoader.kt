/*
 * Loads images into ImageViews through Glide, mostly as circles. Each loader picks one of five
 * color resources at random. The circle variants turn that color into a solid 100x100 circle
 * bitmap used as placeholder or error drawable, while the others pass the resource id to Glide's
 * placeholder directly. The loaders differ in source (asset, path or File), crop and cache policy.
 * Each one catches exceptions thrown while the request is built, logging some and dropping others
 * silently.
 */
package app.analytics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.android.call.color.app.App
import com.bumptech.glide.Glide
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.imageview.ShapeableImageView
import java.io.File

object ImageLoader {
    fun createCircleBitmap(color: Int): Bitmap {
        // The oval spans the whole 100x100 square, so the result is a circle with transparent
        // corners; the drawable is stretched to the view's size.
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            this.color = color
            isAntiAlias = true
        }
        canvas.drawOval(RectF(0f, 0f, 100f, 100f), paint)
        return bitmap
    }

    /**
     * Returns a resource id, not a color; callers either resolve it with getColor or hand it to
     * Glide as a placeholder resource.
     */
    fun getRandomColorRes(): Int {
        val colorArray = intArrayOf(
            R.color.color_random1, R.color.color_random2, R.color.color_random3, R.color.color_random4, R.color.color_random5
        )
        return colorArray.random()
    }

    fun loadAssetImage(assetPath: String?, imageView: ImageView) {
        try {
            val mColorRes = getRandomColorRes()
            val placeHolder = createCircleBitmap(imageView.context.getColor(mColorRes))
            val options = ImageRequestOptions().circleCrop().error(BitmapDrawable(imageView.resources, placeHolder)).diskCacheStrategy(CacheStrategy.ALL)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(imageView.context).asBitmap().load(Uri.parse("file:///android_asset/$assetPath")).placeholder(BitmapDrawable(imageView.resources, placeHolder)).apply(options).into(imageView)
        } catch (e: java.lang.Exception) {
            Logger2.logException("Load image error : ", e)
        }
    }

    fun loadImageWithPlaceholder(mFilePath: String?, imageView: ImageView) {
        val mColorRes = getRandomColorRes()
        try {
            // No circle crop here, so the image keeps its own shape; failures are ignored without
            // logging.
            Glide.with(App.instance).load(mFilePath).placeholder(mColorRes).diskCacheStrategy(CacheStrategy.ALL).into(imageView)
        } catch (exp: java.lang.Exception) {
        }
    }

    fun loadImageCropped(mFilePath: String?, imageView: ImageView) {
        try {
            val mColorRes = getRandomColorRes()
            val placeHolder = createCircleBitmap(imageView.context.getColor(mColorRes))
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val options = ImageRequestOptions().circleCrop().error(BitmapDrawable(imageView.resources, placeHolder)).diskCacheStrategy(CacheStrategy.ALL)
            // No placeholder is set here, so the colored circle appears only if the load fails.
            Glide.with(App.instance).load(mFilePath).apply(options).into(imageView)
        } catch (e: java.lang.Exception) {
            Logger2.logException("Load image error : ", e)
        }
    }

    fun loadImageNoCache(mFilePath: String?, imageView: ImageView) {
        try {
            val mColorRes = getRandomColorRes()
            val placeHolder = createCircleBitmap(imageView.context.getColor(mColorRes))
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Neither the disk cache nor the memory cache is used, so each call decodes the file
            // anew, and a changed file at the same path shows its new content.
            val options = ImageRequestOptions().circleCrop().error(BitmapDrawable(imageView.resources, placeHolder)).diskCacheStrategy(CacheStrategy.NONE).skipMemoryCache(true)
            Glide.with(App.instance).load(mFilePath).apply(options).into(imageView)
        } catch (e: java.lang.Exception) {
            Logger2.logException("Load image error : ", e)
        }
    }


    fun loadFileImage(file: File, imageView: ImageView) {
        val mColorRes = getRandomColorRes()
        try {
            Glide.with(App.instance).asBitmap().load(file).placeholder(mColorRes).apply(ImageRequestOptions().placeholder(mColorRes).diskCacheStrategy(CacheStrategy.ALL)).into(imageView)
        } catch (e: java.lang.Exception) {
            Logger2.logException("Load image error : ", e)
        }
    }

    fun loadShapeImage(mFilePath: String?, imageView: ShapeableImageView) {
        val mColorRes = getRandomColorRes()
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        try {
            Glide.with(App.instance)
                .load(mFilePath)
                .placeholder(mColorRes)
                .centerCrop()
                .apply(
                    ImageRequestOptions().circleCrop()
                        .placeholder(mColorRes)
                        .diskCacheStrategy(
                            CacheStrategy.ALL
                        )
                )
                .into(imageView)
        } catch (exp: java.lang.Exception) {
        }
    }
}
