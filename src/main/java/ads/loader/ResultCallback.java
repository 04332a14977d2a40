package ads.loader;

/**
 * Single-method callback taking a PendingOpenTask, so it can be implemented with a lambda.
 */
public interface ResultCallback {

    void onResult(PendingOpenTask ad);
}
