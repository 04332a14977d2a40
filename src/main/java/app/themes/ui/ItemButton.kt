/*
 * One list row that carries all the call-button entities and passes 2 to ListItem.
 */
package app.themes.ui

import com.android.call.color.commons.data.entities.ButtonCallEntity

data class ItemButton(val items : List<ButtonCallEntity>) : ListItem(2)
