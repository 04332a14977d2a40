package app.audio

import com.android.call.color.commons.data.entities.CategoryEntity

/** A category row of the explore list (code 2, ThemeListAdapter's category rows): its picture and name, and the category a tap opens. */
class WallpaperItem(val categoryId: CategoryEntity) : CodedItem(2) {
    val themeImage: CategoryEntity get() = categoryId
}
