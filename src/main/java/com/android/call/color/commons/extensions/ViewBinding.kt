package com.android.call.color.commons.extensions

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/** The screen's view binding, inflated with the activity's inflater on first use. */
fun <T : ViewBinding> Activity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }
