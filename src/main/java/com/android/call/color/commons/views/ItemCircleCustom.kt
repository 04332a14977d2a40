/*
 * Wraps a layout holding one image view whose drawable comes from index 0 of AttrIds.ITEM_CUSTOM,
 * or later from setIcon. The attribute is read only when an attribute set is supplied.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import attrs.AttrIds
import databinding.ItemCircleCustomBinding

class ItemCircleCustom @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {
    private val binding = ItemCircleCustomBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        if (attributeSet != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, AttrIds.ITEM_CUSTOM, 0, 0)
            val icon = typedArray.getDrawable(0)
            typedArray.recycle()
            setIcon(icon)
        }
    }

    /**
     * Passing null clears the image.
     */
    fun setIcon(iconDrawable: Drawable?) {
        binding.icCustom.setImageDrawable(iconDrawable)
    }
}
