package interstitial;

/**
 * Default show slot; it has no ad to show, so it is never ready.
 */
public final class InterstitialShower implements InterstitialStarter {
    @Override
    public boolean isReady() {
        return false;
    }
}
