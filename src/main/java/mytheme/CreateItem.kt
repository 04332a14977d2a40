package mytheme

import app.theme.ListItem

/** The custom tab's first tile: "+", which makes a theme from a photo. */
class CreateItem : ListItem(2)
