package ui;

import android.util.Log;

import ads.loader.Callback;

/**
 * Listener for the start-screen ads the splash preloads together. kind selects the behaviour:
 * 0. splash: the start-language ads finished loading (or timed out); only logged, since routing
 *    does not wait for them.
 */
public final class AdStartListener implements Callback {
    public final int kind;

    public AdStartListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLoaded() {
        switch (kind) {
            case 0:
                Log.d("AdStartListener", "start ads loaded together");
                break;
            default:
                break;
        }
    }
}
