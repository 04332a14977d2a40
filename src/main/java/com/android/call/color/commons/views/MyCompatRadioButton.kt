/*
 * An AppCompat radio button under the app's own class name, adding no behaviour.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class MyCompatRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRadioButton(context, attrs)
