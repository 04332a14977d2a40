package app.theme

/** A row of the My list grids; [kind] is its view type (0 theme, 1 native ad, 2 the create tile). */
abstract class ListItem(val kind: Int) {
    /** [kind] under the name My list's adapter reads. */
    val viewType: Int get() = kind
}
