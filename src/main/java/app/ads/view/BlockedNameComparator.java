/*
 * Orders BlockedNumber items by contact name through Kotlin's compareValues, which puts null names
 * before non-null ones.
 */
package app.ads.view;

import com.android.call.color.commons.models.BlockedNumber;

import java.util.Comparator;

public final class BlockedNameComparator implements Comparator {
    @Override
    public int compare(Object t0, Object t1) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((BlockedNumber) t0).getContactName(), ((BlockedNumber) t1).getContactName());
    }
}
