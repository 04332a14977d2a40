package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The app's floating action button. */
class MyFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FloatingActionButton(context, attrs)
