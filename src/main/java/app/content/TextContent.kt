/*
 * Holds one string as content, compared by its text.
 */
package app.content

internal data class Text(val text: String) : ContentBase()
