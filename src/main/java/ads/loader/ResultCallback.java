package ads.loader;

/**
 * Single-method callback taking a Callback, so it can be implemented with a lambda.
 */
public interface ResultCallback {

    void onResult(Callback ad);
}
