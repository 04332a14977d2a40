package interstitial;

/**
 * Default interstitial slot with nothing loaded, so it is never ready.
 */
public final class InterstitialLoader implements InterstitialStarter {
    @Override
    public boolean isReady() {
        return false;
    }
}
