/*
 * Orders BlockedNumber items by number with Kotlin's compareValues, where a null number sorts
 * first.
 */
package app.ads.view;

import com.android.call.color.commons.models.BlockedNumber;

import java.util.Comparator;

public final class BlockedNumberComparator implements Comparator {
    @Override
    public int compare(Object t0, Object t1) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((BlockedNumber) t0).getNumber(), ((BlockedNumber) t1).getNumber());
    }
}
