/*
 * Orders SimInfo objects by subscriptionId in ascending order through Kotlin's compareValues,
 * which sorts null before non-null. Arguments of any other type fail with ClassCastException.
 */
package app.platform;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.audio.SimInfo;

public final class ByKeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((SimInfo) obj).subscriptionId, ((SimInfo) obj2).subscriptionId);
    }
}
