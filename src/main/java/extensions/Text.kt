package extensions

import android.widget.EditText

fun EditText.getTrimmedText(): String = text.toString().trim()

/** Whether the text can name a file: not empty, and none of the characters file systems refuse. */
fun String.isAValidFilename(): Boolean = isNotEmpty() && none { it in "/\\:*?\"<>|" || it.code < 32 }
