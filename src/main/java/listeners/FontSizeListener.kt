package listeners

/** A tab that follows the app's font size setting. */
interface FontSizeListener {
    fun updateFontSize()
}
