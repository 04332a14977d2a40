package ta

/** Remembers which screen the app's analytics events belong to. */
object AnalyticsTracker {
    var currentScreen: String = ""
        private set

    /** A cancelled dialog reports its request code as the current screen. */
    @JvmStatic
    fun setRequestCodeAsScreen(requestCode: Int) {
        currentScreen = "request_$requestCode"
    }
}
