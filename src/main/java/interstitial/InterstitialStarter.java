package interstitial;

/**
 * Starts the interstitial of a start screen. isReady tells whether one is loaded.
 */
public interface InterstitialStarter {
    boolean isReady();
}
