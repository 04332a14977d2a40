/*
 * Paints a flipped, cropped copy of another view and fades it with a gradient mask.
 * updateMeasurements sizes this view from the reflected view and the scale, and it builds the
 * blend mode. onLayout turns that mode and the current height into the mask paint. onDraw draws
 * the flipped view and then the mask over it.
 */
package app.carousel.reflection

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.view.View

/**
 * This view is a reflection for some other view (such as an ImageView)
 */
public class ReflectionView(context: Context) : View(context, null, 0) {

  lateinit var toReflect: View
  val gradientPaint = Paint()
  /**
   * Set in updateMeasurements; onLayout reads it, so a layout before that call throws.
   */
  lateinit var mMode: PorterDuffXfermode

  var scale = 0f
  var bottomOffset = 0f

  /**
   * Updates the view's measurements based on the reflected view (and its layout params)
   */
  public fun updateMeasurements() {
    val layoutParams = layoutParams
    val toReflectLayoutParams = toReflect.layoutParams
    toReflect.measure(
      MeasureSpec.makeMeasureSpec(
        resources.displayMetrics.widthPixels, MeasureSpec.AT_MOST
      ), MeasureSpec.makeMeasureSpec(
        resources.displayMetrics.heightPixels, MeasureSpec.AT_MOST
      )
    )
    val viewableWidth = toReflect.measuredWidth
    val viewableHeight = toReflect.measuredHeight
    val reflectionWidth = toReflectLayoutParams.width

    if (reflectionWidth >= 0) layoutParams.width = reflectionWidth
    else layoutParams.width = viewableWidth

    val reflectionHeight = toReflectLayoutParams.height
    if (reflectionHeight >= 0) {
      // With an explicit height, scale 0.5, height 200, bottomOffset 10 and bottom padding 4 give
      // 114.
      layoutParams.height = (scale * reflectionHeight + bottomOffset +
        toReflect.paddingBottom).toInt()
    } else {
      layoutParams.height = (scale * viewableHeight).toInt()
    }
    setMeasuredDimension(
      toReflect.measuredWidth,
      (scale * toReflect.measuredHeight).toInt()
    )
    setLayoutParams(layoutParams)

    mMode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
  }

  public override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (!::toReflect.isInitialized) return

    canvas.save()

    val mx = width / 2f
    val my = height / 2f
    // Rotating 180 degrees and then mirroring horizontally leaves only a vertical flip about the
    // centre.
    canvas.rotate(-180f, mx, my)
    canvas.scale(-1f, 1f, mx, my)
    val out = height - scale * toReflect.height

    // The shift simplifies to -(1 - scale) * toReflect.height. With height 200 and scale 0.5 it is
    // -100, so the reflected view's bottom edge lands at this view's top.
    canvas.translate(0f, -(toReflect.height - height + out))
    canvas.clipRect(getLeft(), getTop(), getWidth(), getHeight())
    toReflect.draw(canvas)

    // Restoring first keeps the flip off the gradient rectangle.
    canvas.restore()
    canvas.drawRect(
      0f, 0f, getWidth().toFloat(), getHeight().toFloat(),
      gradientPaint
    )
  }

  override fun onLayout(
    viewableChanged: Boolean, left: Int, top: Int, right: Int,
    bottom: Int
  ) {
    super.onLayout(viewableChanged, left, top, right, bottom)
    // Alpha runs from 0x7F at mid-height down to 0 at the bottom, and it is clamped at 0x7F above
    // mid-height; under DST_IN the reflection keeps that fraction of its own alpha.
    val shader = LinearGradient(
      0f, height / 2f, 0f, height.toFloat(),
      Integer.MAX_VALUE, 0, Shader.TileMode.CLAMP
    )
    gradientPaint.apply {
      setShader(shader)
      setXfermode(mMode)
    }
  }
}
