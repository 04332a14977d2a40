package diyitems

/** The DIY list's section title (app.themes.ui.TitleItem) under the package the DIY adapter imports it from. */
typealias TitleItem = app.themes.ui.TitleItem
