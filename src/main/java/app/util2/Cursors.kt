/*
 * Cursor readers by column name that throw when the column is missing, plus a helper that strips
 * accents from a string.
 */
package app.util2

import android.database.Cursor
import java.text.Normalizer

fun Cursor.getIntColumn(column: String): Int = getInt(getColumnIndexOrThrow(column))

/**
 * A null cell reads as an empty string.
 */
fun Cursor.getStringColumn(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""

/** The text without its accents ("é" gives "e"). */
fun String.normalizeString(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(app.prefs.DeviceUtils.diacriticsRegex, "")
