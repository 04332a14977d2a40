package strings

object StringUtils {
    /** The string with the suffix at its end, added only when it does not end with it already. */
    @JvmStatic
    fun appendIfMissing(str: String, suffix: String): String =
        if (str.endsWith(suffix)) str else str + suffix
}
