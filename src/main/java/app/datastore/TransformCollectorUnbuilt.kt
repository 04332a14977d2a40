// The kinds of TransformCollector whose code cannot be built yet (see build/excluded.txt and the README).
package app.datastore

import app.listeners.FeaturedModelWeightComparator
import app.listeners.FeaturedThemeWeightComparator
import app.theme.ui.ThemeModelWeightComparator
import app.theme.ui.ThemeWeightComparator
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeModel
import com.android.call.color.commons.data.entities.CategoryEntity
import com.android.call.color.commons.data.model.ThemeDetail
import kotlinx.coroutines.flow.FlowCollector

class TransformCollectorUnbuilt(val downstream: FlowCollector<Any?>, val trigger: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(trigger) {
            9 -> {
                val themeDetails = value as List<ThemeDetail>

                val listFeaturedTheme = mutableListOf<FeaturedThemeData>()
                val newThemes = FeaturedThemeData(CategoryEntity.makeCategoryNew(), mutableListOf())
                for (detail in themeDetails) {
                    if (detail.theme.isNew()) {
                        newThemes.themeDetails.add(FeaturedThemeModel.FeaturedModel(detail))
                    }
                }

                // The "new" group is always added first, even when empty, so the emitted list
                // always has at least one group before sorting.
                listFeaturedTheme.add(newThemes)

                // Themes with no category appear only in the "new" group, and only if new; a new
                // theme that has a category appears in both groups.
                for (detail in themeDetails) {
                    val category = detail.theme.category
                    if (category != null) {
                        // The "new" group is in this list too, so a category whose id matches the
                        // one from makeCategoryNew() is merged into that group instead of getting
                        // its own.
                        var featuredData = listFeaturedTheme.firstOrNull() {it.category.categoryId == category.categoryId}
                        if (featuredData != null) {
                            featuredData.themeDetails.add(FeaturedThemeModel.FeaturedModel(detail))
                        } else {
                            // Groups are created in first-seen order; the later sort decides the
                            // final order.
                            featuredData = FeaturedThemeData(category,
                                mutableListOf(FeaturedThemeModel.FeaturedModel(detail)))
                            listFeaturedTheme.add(featuredData)
                        }
                    }
                }

                for (data in listFeaturedTheme) {
                    // Groups with 0 or 1 item are left unsorted; sortWith is stable, so equal
                    // weights keep insertion order.
                    if (data.themeDetails.size > 1) {
                        data.themeDetails.sortWith(ThemeModelWeightComparator())
                    }
                }

                if (listFeaturedTheme.size > 1) {
                    listFeaturedTheme.sortWith(ThemeWeightComparator())
                }

                // toList() copies, so downstream gets a list that later changes here cannot alter.
                downstream.emit(listFeaturedTheme.toList())
            }
            11 -> {
                val themeDetails = value as List<ThemeDetail>

                val listFeaturedTheme = mutableListOf<FeaturedThemeData>()
                val newThemes = FeaturedThemeData(CategoryEntity.makeCategoryNew(), mutableListOf())
                for (detail in themeDetails) {
                    if (detail.theme.isNew()) {
                        newThemes.themeDetails.add(FeaturedThemeModel.FeaturedModel(detail))
                    }
                }

                listFeaturedTheme.add(newThemes)

                for (detail in themeDetails) {
                    val category = detail.theme.category
                    if (category != null) {
                        var featuredData = listFeaturedTheme.firstOrNull() {it.category.categoryId == category.categoryId}
                        if (featuredData != null) {
                            featuredData.themeDetails.add(FeaturedThemeModel.FeaturedModel(detail))
                        } else {
                            featuredData = FeaturedThemeData(category,
                                mutableListOf(FeaturedThemeModel.FeaturedModel(detail)))
                            listFeaturedTheme.add(featuredData)
                        }
                    }
                }

                for (data in listFeaturedTheme) {
                    if (data.themeDetails.size > 1) {
                        data.themeDetails.sortWith(FeaturedModelWeightComparator())
                    }
                }

                if (listFeaturedTheme.size > 1) {
                    listFeaturedTheme.sortWith(FeaturedThemeWeightComparator())
                }

                downstream.emit(listFeaturedTheme.toList())
            }
        }
    }
}
