/*
 * Settings row with a label and two image views, configured from AttrIds.ITEM_SETTING attributes
 * or through its public setters. Init reads the name, a show-icon flag and a drawable, then
 * applies them in that order; the drawable goes to secondaryImage, and the flag decides whether
 * secondaryImage is visible or gone.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import attrs.AttrIds
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.ListItemBinding
import app.ads.view.setVisibleOrGone

class ItemSetting @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {

    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)

        if (attributeSet != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, AttrIds.ITEM_SETTING, 0, 0)
            val nameSetting = typedArray.getString(3)
            // Defaults to true, so secondaryImage stays visible unless the attribute is set to
            // false.
            val showIcon = typedArray.getBoolean(2, true)
            val icon = typedArray.getDrawable(0)
            typedArray.recycle()
            setNameSetting(nameSetting)
            setIcon(icon)
            setShowIconSetting(showIcon)
        }
    }

    /**
     * This public overload sets the image view, while the private Drawable overload used by init
     * sets secondaryImage.
     */
    fun setIcon(iconResourcesId: Int) {
        binding.image.setImageResource(iconResourcesId)
    }

    private fun setIcon(iconDrawable: Drawable?) {
        binding.secondaryImage.setImageDrawable(iconDrawable)
    }

    fun setNameSetting(nameSetting: String?) {
        binding.text.text = nameSetting
        binding.text.setTextColor(resources.getColor(R.color.contentSecondary))
    }
    fun setShowIconSetting(value: Boolean) {
        binding.secondaryImage.setVisibleOrGone(value)
    }
}
