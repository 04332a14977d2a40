package base

/** The app's base activity (commons.activities.BaseActivity) under the package the ringtone jobs import it from. */
typealias BaseActivity = com.android.call.color.commons.activities.BaseActivity
