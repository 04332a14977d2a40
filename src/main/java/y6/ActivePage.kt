package y6

/** A tab's page that reloads its content when asked (ActivePageRefresher). */
interface ActivePage {
    fun refresh()
}
