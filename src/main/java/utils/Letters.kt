package utils

/** The letter a fast scroller shows for a name's first character: digits and signs show as "#". */
fun String.toDisplayLetter(): String = if (firstOrNull()?.isLetter() == true) this else "#"
