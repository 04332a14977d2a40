package constants;

/** The state object that {@link SharedInstanceHolder} shares. */
public final class SharedState {
}
