package diyitems

/** The name the DIY themes list imports the section title row under. */
typealias TitleItem = app.themes.ui.TitleItem
