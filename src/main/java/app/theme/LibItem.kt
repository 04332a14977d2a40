package app.theme

/** The name the My list view model gives the My list row. */
typealias LibItem = ListItem
