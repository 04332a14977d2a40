/*
 * Orders routes with the highest priority first by comparing the second route's priority against
 * the first's. For priorities 3 and 7, the route with 7 sorts ahead.
 */
package app.ui;

import com.android.call.color.app.models.AudioRoute;

import java.util.Comparator;

/** Orders audio routes by descending priority. */
public final class AudioRouteComparator implements Comparator<AudioRoute> {
    @Override
    public final int compare(AudioRoute first, AudioRoute second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(
                second.getPriority(),
                first.getPriority()
        );
    }
}
