package app.analytics

/** Event names pushed to analytics. */
object AnalyticsEvents {
    const val PURCHASE_SUCCESS = "purchase_success"
    const val PURCHASE_CANCEL = "purchase_cancel"
    const val PURCHASE_ERROR = "purchase_error"
    const val LANGUAGE_CLICK = "btn_done_language"
    const val LANGUAGE_SELECT_PREFIX = "language_"
    const val CALL_SCREEN_DIALOG_CHECK = "switch_call_default"
}
