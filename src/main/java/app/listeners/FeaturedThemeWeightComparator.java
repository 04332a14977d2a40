/*
 * Sorts featured theme data by category weight in descending order, by comparing the second
 * element's weight with the first's.
 */
package app.listeners;

import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FeaturedThemeWeightComparator implements Comparator<FeaturedThemeData> {

    @Override
    public int compare(FeaturedThemeData first, FeaturedThemeData second) {
        return ComparisonsKt.compareValues(second.getCategory().getCategoryWeight(), first.getCategory().getCategoryWeight());
    }
}
