package app.themes.ui

/** The name the mixed-item diff gives the section title row. */
typealias ItemSeparator = TitleItem
