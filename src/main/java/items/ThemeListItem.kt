package items

import app.audio.CodedItem

/** A row of the explore list: ThemeListAdapter picks its layout from the item's code. */
typealias ThemeListItem = CodedItem
