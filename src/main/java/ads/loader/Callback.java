package ads.loader;

/**
 * One-shot signal that a load step has finished.
 */
public interface Callback {
    void onLoaded();

    /**
     * The same signal under the name the waiting side uses.
     */
    default void onComplete() {
        onLoaded();
    }

    /**
     * The same signal under the name the native loaders use.
     */
    default void onDone() {
        onLoaded();
    }
}
