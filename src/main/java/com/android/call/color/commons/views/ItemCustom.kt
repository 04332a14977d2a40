/*
 * Shows an icon and a name read from the same AttrIds.ITEM_CUSTOM attributes as ItemCircleCustom,
 * with index 0 as the icon drawable and index 1 as the name. Both values go through setters that
 * cast the binding's contentView to ImageView and extra to TextView.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import attrs.AttrIds
import app.ui.binding.RadioDialogBinding

class ItemCustom @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {

    private val binding = RadioDialogBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        if (attributeSet != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, AttrIds.ITEM_CUSTOM, 0, 0)
            val icon = typedArray.getDrawable(0)
            val nameSetting = typedArray.getString(1)
            typedArray.recycle()
            setNameSetting(nameSetting)
            setIcon(icon)
        }
    }

    private fun setIcon(iconDrawable: Drawable?) {
        (binding.contentView as ImageView).setImageDrawable(iconDrawable)
    }

    fun setNameSetting(nameSetting: String?) {
        (binding.extra as TextView).setText(nameSetting)
        // Marking the text view selected turns on behaviour tied to selected state, such as
        // marquee scrolling when the view is configured for it.
        binding.extra.isSelected = true
    }
}
