package app.themes.ui

/** A row of the DIY list; [viewType] picks its layout (1 title, 2 buttons, 3 avatars, 4 backgrounds). */
abstract class ListItem(val viewType: Int)
