/*
 * Orders featured theme entries by category weight, heaviest first, with non-featured entries and
 * missing weights placed last.
 */
package app.listeners;

import com.android.call.color.app.fragments.featured_theme.FeaturedThemeModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FeaturedModelWeightComparator implements Comparator<FeaturedThemeModel> {

    @Override
    public int compare(FeaturedThemeModel first, FeaturedThemeModel second) {
        // Entries that are not featured models, or have no weight, sort as the lowest weight.
        Integer secondWeight = second instanceof FeaturedThemeModel.FeaturedModel
                ? ((FeaturedThemeModel.FeaturedModel) second).getThemeDetail().getTheme().getCategory().getCategoryWeight() : null;
        Integer firstWeight = first instanceof FeaturedThemeModel.FeaturedModel
                ? ((FeaturedThemeModel.FeaturedModel) first).getThemeDetail().getTheme().getCategory().getCategoryWeight() : null;
        // Passing second before first reverses the order: weights 5 and 3 give compareValues(3, 5)
        // < 0, so the weight-5 entry sorts first.
        return ComparisonsKt.compareValues(
                secondWeight != null ? secondWeight : Integer.MIN_VALUE,
                firstWeight != null ? firstWeight : Integer.MIN_VALUE);
    }
}
