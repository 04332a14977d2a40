package textutils

/** Joins texts for display. */
object HashHelper {
    @JvmStatic
    fun concat(vararg parts: String): String = parts.joinToString("")
}
