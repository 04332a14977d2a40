package app.theme

/** A row of the My list grids (ListItem) under the name the My list view model uses. */
typealias LibItem = ListItem
