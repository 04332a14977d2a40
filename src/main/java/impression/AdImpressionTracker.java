package impression;

/**
 * Counts ad impressions seen in this process.
 */
public final class AdImpressionTracker {
    public int impressions;

    public final void onImpression() {
        impressions++;
    }
}
