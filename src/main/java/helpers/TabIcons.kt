package helpers

/** The home's tabs, by position: themes, DIY, mine, settings. */
object TabIcons {
    val tabs = listOf(0, 1, 2, 3)
}
