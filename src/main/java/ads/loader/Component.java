package ads.loader;

/**
 * Marker for the ad parts kept by AdManager.
 */
public interface Component {
}
