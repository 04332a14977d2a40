package app.audio

import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData

/** A row of the explore list: categories with their themes (code 4, ThemeListAdapter's theme rows). */
class GroupThemeItem(val themes: List<FeaturedThemeData>) : CodedItem(4)
