/*
 * Orders FeaturedThemeModel items by theme weight, highest first. An item's weight is read only
 * when the item is a FeaturedModel whose weight is non-null, and the two values are then compared
 * with the arguments swapped.
 */
package app.theme.ui;

import com.android.call.color.app.fragments.featured_theme.FeaturedThemeModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ThemeModelWeightComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        int featured = 1;
        FeaturedThemeModel secondModel = (FeaturedThemeModel) second;
        // featured records whether the second item is a FeaturedModel; its weight is read only in
        // that case.
        if (!(secondModel instanceof FeaturedThemeModel.FeaturedModel)) {
            featured = 0;
        }
        // Models without a weight sort as the lowest weight
        int firstWeightValue = Integer.MIN_VALUE;
        int secondWeightValue = Integer.MIN_VALUE;
        if (featured != 0) {
            FeaturedThemeModel.FeaturedModel featuredModel = (FeaturedThemeModel.FeaturedModel) secondModel;
            Integer weight = featuredModel.getThemeDetail().getTheme().getWeight();
            if (weight != null) {
                secondWeightValue = weight.intValue();
            }
        }
        Integer secondWeight = Integer.valueOf(secondWeightValue);
        FeaturedThemeModel firstModel = (FeaturedThemeModel) first;
        if (firstModel instanceof FeaturedThemeModel.FeaturedModel) {
            FeaturedThemeModel.FeaturedModel firstFeaturedModel = (FeaturedThemeModel.FeaturedModel) firstModel;
            Integer firstWeight = firstFeaturedModel.getThemeDetail().getTheme().getWeight();
            if (firstWeight != null) {
                firstWeightValue = firstWeight.intValue();
            }
        }
        // The swapped order gives a descending sort. With a first weight of 5 and a second of 9,
        // compareValues(9, 5) is positive, so the first item is placed after the second. Two items
        // that both lack a weight compare as equal.
        return ComparisonsKt.compareValues(secondWeight, Integer.valueOf(firstWeightValue));
    }
}
