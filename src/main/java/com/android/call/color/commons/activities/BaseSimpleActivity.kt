package com.android.call.color.commons.activities

/** The app's base screen under the name the phone screens use. */
typealias BaseSimpleActivity = BaseActivity
