package com.android.call.color.app.activities

import android.widget.CheckedTextView

/** The blocked numbers screen's switch rows, under the names its click listener uses. */
fun CheckedTextView.toggleSwitch() = toggle()

fun CheckedTextView.isSwitchChecked(): Boolean = isChecked
