/*
 * Immutable data class holding anim, text and background strings, each optional with a default.
 */
package app.probutton

data class ProButtonData(
    val anim: String = "",
    val text: String = "",
    val background: String = "",
)
