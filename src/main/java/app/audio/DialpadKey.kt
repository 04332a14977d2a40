package app.audio

/** A speed dial: holding dialpad key [id] calls [number] ([displayName] is its contact). */
data class DialpadKey(val id: Int, var number: String = "", var displayName: String = "") {
    fun isValid() = number.trim().isNotEmpty()

    /** The key's digit, as the speed dial list shows it. */
    val label: String get() = id.toString()

    /** Whom the key calls: its contact's name, else its number. */
    val detail: String get() = displayName.ifEmpty { number }

    fun hasDetail() = isValid()
}
