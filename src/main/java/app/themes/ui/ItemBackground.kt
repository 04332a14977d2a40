/*
 * One list row that carries background items of any type and passes 4 to ListItem.
 */
package app.themes.ui

data class ItemBackground(val items : List<*>) : ListItem(4)
