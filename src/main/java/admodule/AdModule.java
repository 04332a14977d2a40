package admodule;

/**
 * Marker for the ad module; created once with the AdManager.
 */
public final class AdModule {
}
