package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** The biometric tab of a lock dialog: a layout root of the dialog's bindings. */
class BiometricIdTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs)
