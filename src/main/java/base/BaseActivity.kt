package base

/** The name some first-commit screens give the app's base activity. */
typealias BaseActivity = com.android.call.color.commons.activities.BaseActivity
