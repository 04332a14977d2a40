package app.audio

/** A speed dial: holding dialpad key [id] calls [number] ([displayName] is its contact). */
data class DialpadKey(val id: Int, var number: String = "", var displayName: String = "") {
    fun isValid() = number.trim().isNotEmpty()
}
