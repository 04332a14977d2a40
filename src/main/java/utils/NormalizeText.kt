package utils

import app.util2.normalizeString

/** The text without accents (app.util2.normalizeString), under the name the contact pictures use. */
fun String.normalizeText(): String = normalizeString()
