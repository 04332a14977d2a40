package com.android.call.color.app.view

/** app.view.BadgeTextView under the name home uses. */
typealias BadgeTextView = app.view.BadgeTextView
