/*
 * A ScrollView under the app's own class name, adding no behaviour.
 */
package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs)
