/*
 * Orders FeaturedThemeData by category weight, highest first, because the second item's weight is
 * passed as compareValues' first argument. compareValues ranks null below any value.
 */
package app.theme.ui;

import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ThemeWeightComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((FeaturedThemeData) second).getCategory().getCategoryWeight(), ((FeaturedThemeData) first).getCategory().getCategoryWeight());
    }
}
