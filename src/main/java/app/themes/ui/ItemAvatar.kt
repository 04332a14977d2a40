/*
 * One list row that carries all the avatar entities and passes 3 to ListItem.
 */
package app.themes.ui

import com.android.call.color.commons.data.entities.AvatarEntity

data class ItemAvatar(val items : List<AvatarEntity>) : ListItem(3)
