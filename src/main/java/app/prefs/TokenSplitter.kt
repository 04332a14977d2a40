/*
 * Extracts runs of ASCII digits or of non-digits from a string.
 */
package app.prefs

object TokenSplitter {

    fun isDigit(ch: Char): Boolean = ch in '0'..'9'

    // Returns the run of digits or non-digits that begins at start, stopping before end.
    fun substringRun(end: Int, start: Int, s: String): String {
        // The first character picks the kind of run: for "ab12c", start 0 returns "ab" and start 2
        // returns "12". start must be a valid index and end must not exceed the length.
        val sb = StringBuilder()
        val first = s[start]
        sb.append(first)
        var i = start + 1
        if (isDigit(first)) {
            while (i < end) {
                val c = s[i]
                if (!isDigit(c)) break
                sb.append(c)
                i++
            }
        } else {
            while (i < end) {
                val c = s[i]
                if (isDigit(c)) break
                sb.append(c)
                i++
            }
        }
        return sb.toString()
    }
}
