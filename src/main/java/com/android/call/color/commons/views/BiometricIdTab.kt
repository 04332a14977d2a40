package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** The app lock's biometric tab; the built code only names its type (a binding's root). */
class BiometricIdTab(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs)
