package preload;

/**
 * Guard checked (by a null check on it) before each AdManager lookup.
 */
public final class AdPreloadGuard {
}
