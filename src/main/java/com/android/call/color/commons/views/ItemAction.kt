/*
 * Row view showing one text label with an optional divider, configured from XML attributes or at
 * runtime. Init attaches the inflated layout, reads the label text, divider flag and text color
 * from the attribute set, and routes the text and color through the same public setters callers
 * use later.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import attrs.AttrIds
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.HeaderDividerBinding
import app.ads.view.setGone
import app.ads.view.setVisible

class ItemAction @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {

    val binding = HeaderDividerBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)

        if (attributeSet != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, AttrIds.ITEM_ACTION, 0, 0)
            val nameSetting = typedArray.getString(2)
            // The divider stays visible unless the attribute explicitly sets it to false.
            val showDivider = typedArray.getBoolean(1, true)
            // Text color falls back to the contentSecondary color resource when the attribute is
            // missing.
            val color = typedArray.getColor(0, resources.getColor(R.color.contentSecondary, null))
            typedArray.recycle()
            setNameAction(nameSetting)
            setColorText(color)
            if (showDivider) binding.divider.setVisible() else binding.divider.setGone()
        }
    }
    fun setColorText(colorText: Int) {
        binding.contactHeader.setTextColor(colorText)
    }

    fun setNameAction(nameSetting: String?) {
        binding.contactHeader.text = nameSetting
    }
}
