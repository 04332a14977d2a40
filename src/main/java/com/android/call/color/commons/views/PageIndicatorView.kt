/*
 * Draws itemCount circles in a row, sized and spaced in pixels through its setters. Size, margin
 * and count changes request a new layout, while colour and focus changes only redraw.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots, one a page; the focused page's dot has the focused colour. */
class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var size = 16
    private var margin = 8
    /**
     * 0xFF000000 exceeds Int range as a literal, so it needs toInt. 0x4D000000 fits as is.
     */
    private var focusedColor = 0xFF000000.toInt()
    private var inactiveColor = 0x4D000000
    var itemCount = 0
        private set
    var focusedItem = 0
        private set

    fun setIndicatorSize(px: Int) { size = px; requestLayout() }
    fun setIndicatorMargin(px: Int) { margin = px; requestLayout() }
    fun setFocusedColor(color: Int) { focusedColor = color; invalidate() }
    fun setInactiveColor(color: Int) { inactiveColor = color; invalidate() }
    fun setItemCount(count: Int) { itemCount = count; requestLayout() }
    fun setFocusedItem(position: Int) { focusedItem = position; invalidate() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Three dots of size 16 with margin 8 give 3·16 + 2·8 = 64 px. Zero items give width 0,
        // because the margin count is clamped at 0.
        val width = itemCount * size + (itemCount - 1).coerceAtLeast(0) * margin
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = size / 2f
        for (i in 0 until itemCount) {
            // A focusedItem outside 0 until itemCount leaves every dot in the inactive colour.
            paint.color = if (i == focusedItem) focusedColor else inactiveColor
            // Centres step by size + margin, so the default centres are 8, 32 and 56.
            canvas.drawCircle(radius + i * (size + margin), radius, radius, paint)
        }
    }
}
