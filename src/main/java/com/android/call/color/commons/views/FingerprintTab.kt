package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** The fingerprint tab of a lock dialog: a layout root of the dialog's bindings. */
class FingerprintTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs)
