/*
 * Maps each value from an upstream flow into the form one consumer expects and passes it to
 * downstream, with the fixed trigger choosing the mapping for the collector's whole life. Each
 * value yields at most one downstream emit, made inside this same suspending call, so suspension
 * and exceptions travel straight back to the upstream. Some triggers unwrap or rethrow wrapped
 * results, some reduce a UiState to a loading-or-success flag, and some wrap raw data in a
 * UiState. Two triggers group theme details into weighted category sections, and trigger numbers
 * with no branch pass non-null values through unchanged.
 */
package app.datastore

import app.listeners.FeaturedModelWeightComparator
import app.listeners.FeaturedThemeWeightComparator
import app.theme.ui.ThemeModelWeightComparator
import app.theme.ui.ThemeWeightComparator
import app.viewmodel.UiState
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeModel
import com.android.call.color.commons.data.entities.CategoryEntity
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.view_models.State
import kotlinx.coroutines.flow.FlowCollector

// Collector shared by several flow transforms; [trigger] selects which mapping is applied before emitting downstream.
class TransformCollector(val downstream: FlowCollector<Any?>, val trigger: Int) : FlowCollector<Any?> {
    /**
     * Casts check only the outer type, so a value of the wrong shape for the trigger fails at the
     * cast or later, when its elements are read. That failure propagates to whoever is emitting
     * into this collector.
     */
    override suspend fun emit(value: Any?) {
        when(trigger) {
            0 -> {
                // Only ImmutableCheck carries data forward. ErrorState and LogExceptionHandler
                // rethrow their stored error to the caller, EmptyState raises an
                // IllegalStateException, and any other type throws NoWhenBranchMatchedException.
                when(value) {
                    is ErrorState -> throw value.error
                    is LogExceptionHandler -> throw value.error
                    is ImmutableCheck -> {
                        downstream.emit(value.value)
                    }
                    is EmptyState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            
            1 -> {
                // Emits true for LOADING or LOAD_SUCCESS and false for every other state; triggers
                // 2–4, 8, 16–19 and 21–23 repeat this exact mapping. A null or non-UiState value
                // fails the cast.
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            2 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            3 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            4 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            5 -> {
                // A null detail becomes LOAD_FAILED with no data, otherwise LOAD_SUCCESS carrying
                // the detail; triggers 6 and 7 behave identically.
                val retValue = value as ThemeDetail?
                val uiState = if (retValue != null) {
                    UiState(State.LOAD_SUCCESS, retValue)
                } else {
                    UiState(State.LOAD_FAILED, null)
                }
                downstream.emit(uiState)
            }
            6 -> {
                val retValue = value as ThemeDetail?
                val uiState = if (retValue != null) {
                    UiState(State.LOAD_SUCCESS, retValue)
                } else {
                    UiState(State.LOAD_FAILED, null)
                }
                downstream.emit(uiState)
            }
            7 -> {
                val retValue = value as ThemeDetail?
                val uiState = if (retValue != null) {
                    UiState(State.LOAD_SUCCESS, retValue)
                } else {
                    UiState(State.LOAD_FAILED, null)
                }
                downstream.emit(uiState)
            }
            8 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            9 -> {
                val themeDetails = value as List<ThemeDetail>

                val listFeaturedTheme = mutableListOf<FeaturedThemeData>()
                // The new-themes section is created and added first even when no theme is new, so
                // the result always holds at least one section, possibly empty.
                val newThemes = FeaturedThemeData(CategoryEntity.makeCategoryNew(), mutableListOf())
                for (detail in themeDetails) {
                    if (detail.theme.isNew) {
                        (newThemes.themeDetails as MutableList<FeaturedThemeModel>).add(FeaturedThemeModel.FeaturedModel(detail))
                    }
                }

                listFeaturedTheme.add(newThemes)

                // This second pass groups by category, so a new theme that has a category lands in
                // both the new-themes section and its category section. Example: A(new, c1),
                // B(c2), C(new, c1), D(new, no category) gives New[A, C, D], c1[A, C], c2[B].
                for (detail in themeDetails) {
                    val category = detail.theme.category
                    if (category != null) {
                        // The lookup compares categoryId against every section, the new-themes one
                        // included. Sections keep first-seen category order until the sort below.
                        var featuredData = listFeaturedTheme.firstOrNull() {it.category.categoryId == category.categoryId}
                        if (featuredData != null) {
                            (featuredData.themeDetails as MutableList<FeaturedThemeModel>).add(FeaturedThemeModel.FeaturedModel(detail))
                        } else {
                            featuredData = FeaturedThemeData(category,
                                mutableListOf(FeaturedThemeModel.FeaturedModel(detail)))
                            listFeaturedTheme.add(featuredData)
                        }
                    }
                }

                for (data in listFeaturedTheme) {
                    // Only sections with two or more items are sorted, and the section list only
                    // when it has more than one entry. sortWith on a MutableList is stable, so
                    // equal weights keep insertion order.
                    if (data.themeDetails.size > 1) {
                        (data.themeDetails as MutableList<FeaturedThemeModel>).sortWith(ThemeModelWeightComparator())
                    }
                }

                if (listFeaturedTheme.size > 1) {
                    listFeaturedTheme.sortWith(ThemeWeightComparator())
                }

                // toList emits a read-only copy of the section list, though the sections inside
                // are the same objects built here.
                downstream.emit(listFeaturedTheme.toList())
            }
            10 -> {
                val results = value as List<*>
                // Any list, even an empty one, is reported as LOAD_SUCCESS; a non-list value fails
                // the cast.
                val uiState = UiState(State.LOAD_SUCCESS, results)
                downstream.emit(uiState)
            }
            11 -> {
                // Builds the same sections as trigger 9 but orders items and sections with the
                // featured-model comparators rather than the theme-model ones.
                val themeDetails = value as List<ThemeDetail>

                val listFeaturedTheme = mutableListOf<FeaturedThemeData>()
                val newThemes = FeaturedThemeData(CategoryEntity.makeCategoryNew(), mutableListOf())
                for (detail in themeDetails) {
                    if (detail.theme.isNew) {
                        (newThemes.themeDetails as MutableList<FeaturedThemeModel>).add(FeaturedThemeModel.FeaturedModel(detail))
                    }
                }

                listFeaturedTheme.add(newThemes)

                for (detail in themeDetails) {
                    val category = detail.theme.category
                    if (category != null) {
                        var featuredData = listFeaturedTheme.firstOrNull() {it.category.categoryId == category.categoryId}
                        if (featuredData != null) {
                            (featuredData.themeDetails as MutableList<FeaturedThemeModel>).add(FeaturedThemeModel.FeaturedModel(detail))
                        } else {
                            featuredData = FeaturedThemeData(category,
                                mutableListOf(FeaturedThemeModel.FeaturedModel(detail)))
                            listFeaturedTheme.add(featuredData)
                        }
                    }
                }

                for (data in listFeaturedTheme) {
                    if (data.themeDetails.size > 1) {
                        (data.themeDetails as MutableList<FeaturedThemeModel>).sortWith(FeaturedModelWeightComparator())
                    }
                }

                if (listFeaturedTheme.size > 1) {
                    listFeaturedTheme.sortWith(FeaturedThemeWeightComparator())
                }

                downstream.emit(listFeaturedTheme.toList())
            }
            12 -> {
                // The element type is not checked at runtime; the branch only copies the list, as
                // triggers 13, 14 and 20 do.
                val results = value as List<ThemeDetail?>
                downstream.emit(results.toList())
            }
            13 -> {
                val results = value as List<ThemeDetail?>
                downstream.emit(results.toList())
            }
            14 -> {
                val results = value as List<ThemeDetail?>
                downstream.emit(results.toList())
            }
            15 -> {
                val results = value as List<RingtoneEntity>
                // Copying first leaves the upstream list untouched. The default ringtone is then
                // inserted at index 0, so [r1, r2] becomes [default, r1, r2] and an empty list
                // becomes [default].
                val list = mutableListOf<RingtoneEntity>()
                list.addAll(results)

                list.add(0, RingtoneEntity.makeRingtoneDefault())
                downstream.emit(list.toList())
            }
            16 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            17 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            18 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            19 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            20 -> {
                val results = value as List<*>
                downstream.emit(results.toList())
            }
            21 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            22 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            23 -> {
                val result = (value as UiState).state ==State.LOADING || value.state ==State.LOAD_SUCCESS
                downstream.emit(result)
            }
            24 -> {
                // Wraps the value as it is, null included, so this trigger never reports a failure
                // state.
                val result = UiState(State.LOAD_SUCCESS, value)
                downstream.emit(result)
            }
            else -> {
                // Unmatched triggers forward non-null values unchanged and drop nulls without
                // emitting, so downstream can see fewer items than upstream sent.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }

    }
}
