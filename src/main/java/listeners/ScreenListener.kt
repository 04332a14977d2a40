package listeners

/** A tab that filters its list by the home's search text. */
interface ScreenListener {
    fun onSearchQueryChanged(text: String)
}
