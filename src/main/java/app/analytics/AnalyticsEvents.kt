package app.analytics

/** Event names pushed to analytics. (Written minimal for billing; the full list is the integrator's.) */
object AnalyticsEvents {
    const val PURCHASE_SUCCESS = "purchase_success"
    const val PURCHASE_CANCEL = "purchase_cancel"
}
