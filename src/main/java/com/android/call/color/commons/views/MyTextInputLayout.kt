package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/** The app's labelled text field. */
open class MyTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs)
