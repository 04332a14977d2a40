/*
 * Linear layout params that also read two styled attributes from XML: a float at index 1 that
 * defaults to 0.5, and a dimension at index 0 that defaults to 0.
 */
package app.carousel.reflection

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import attrs.AttrIds

public class ReflectionLayoutParams : LinearLayout.LayoutParams {

  constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
    val array = c.obtainStyledAttributes(attrs, AttrIds.ATTRS_ETA)
    array.getFloat(1, 0.5f)
    array.getDimension(0, 0f)
    array.recycle()
  }

  constructor(source: ViewGroup.LayoutParams) : super(source)
}
