/*
 * Settings row pairing a label with a checkbox. It reuses the RadioDialogBinding layout, casting
 * its contentView to CheckBox and its extra view to TextView. The root is attached while the
 * binding property initializes, and init then reads the name and the initial checked state from
 * AttrIds.ITEM_SETTING_CALL. Callers read, set or flip the checkbox through the three check
 * methods.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import attrs.AttrIds
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.RadioDialogBinding

class ItemSettingCall @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {
    /**
     * Property initializers and init blocks run in declaration order, so the root is already
     * attached when init applies the attributes.
     */
    private val binding =
        RadioDialogBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(root)
        }

    init {
        if (attributeSet != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, AttrIds.ITEM_SETTING_CALL, 0, 0)
            val nameSetting = typedArray.getString(1)
            // An absent attribute counts as unchecked.
            val isChecked = typedArray.getBoolean(0, false)
            typedArray.recycle()
            setNameSetting(nameSetting)
            setCheckedSetting(isChecked)
        }
    }

    fun isCheckedSetting(): Boolean {
        return (binding.contentView as CheckBox).isChecked
    }

    fun toggleChecked() {
        (binding.contentView as CheckBox).let { it.isChecked = !it.isChecked }
    }

    fun setCheckedSetting(value: Boolean) {
        (binding.contentView as CheckBox).isChecked = value
    }

    fun setNameSetting(nameSetting: String?) {
        (binding.extra as TextView).apply {
            text = nameSetting
            setTextColor(this@ItemSettingCall.resources.getColor(R.color.contentSecondary))
        }
    }
}
