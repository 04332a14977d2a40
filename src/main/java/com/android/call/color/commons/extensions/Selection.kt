package com.android.call.color.commons.extensions

import com.android.call.color.commons.activities.BaseActivity

/** Readies a screen for a list's selection mode; the platform's action mode needs nothing more here. */
fun BaseActivity.prepareForSelection() {}
