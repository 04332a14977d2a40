/*
 * List row wrapping one theme's details, passing 0 to ListItem.
 */
package app.theme

import com.android.call.color.commons.data.model.ThemeDetail

data class MyThemeModel(
    val themeDetail: ThemeDetail,
) : ListItem(0)
