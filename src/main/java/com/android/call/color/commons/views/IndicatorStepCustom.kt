/*
 * Inflates a two-step indicator layout into this ConstraintLayout and tints its two step views
 * from XML attributes. Construction inflates the binding unattached, adds its root, and then, only
 * when an attribute set is present, reads two colors and applies each as a background tint.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import attrs.AttrIds
import databinding.IndicatorStepBinding

class IndicatorStepCustom @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {
    val binding: IndicatorStepBinding

    init {
        binding = IndicatorStepBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        if (attributeSet != null) {
            // Fallback for either step whose color attribute is unset, so both steps get the same
            // tint when neither attribute is given.
            val argb = Color.parseColor("#4459A3")
            val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, AttrIds.INDICATOR_STEP_CUSTOM, 0, 0)
            val firstColor = typedArray.getColor(0, argb)
            val secondColor = typedArray.getColor(2, argb)
            typedArray.recycle()
            binding.tvStepOne.backgroundTintList = ColorStateList.valueOf(firstColor)
            binding.tvStepTwo.backgroundTintList = ColorStateList.valueOf(secondColor)
        }
    }


}
