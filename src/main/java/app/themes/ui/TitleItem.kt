package app.themes.ui

/** A section title (string resource [title]); [key] is the section: 0 buttons, 1 avatars, 2 backgrounds. */
data class TitleItem(val title: Int, val key: Int) : ListItem(1)
