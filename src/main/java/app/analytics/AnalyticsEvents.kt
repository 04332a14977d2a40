package app.analytics

/** Event names pushed to analytics. */
object AnalyticsEvents {
    const val PURCHASE_SUCCESS = "purchase_success"
    const val PURCHASE_CANCEL = "purchase_cancel"
    const val PURCHASE_ERROR = "purchase_error"
    const val LANGUAGE_CLICK = "btn_done_language"
    const val LANGUAGE_SELECT_PREFIX = "language_"
    const val CALL_SCREEN_DIALOG_CHECK = "switch_call_default"

    // The settings screens
    const val SETTING_CALL = "setting_call"
    const val RATE_CLICK = "btn_rate_later"
    const val RATE_PREFIX = "rate_"
    const val theme_dark = "theme_dark"
    const val theme_light = "theme_light"
    const val theme_system = "theme_system"
}
