package adsettings;

import app.ads.AdDelegate;
import app.ads.AdSettings;

/**
 * The settings outside test mode: nothing is counted, so every delegate ignores its events.
 */
public final class DefaultAdSettings implements AdSettings {
    private static final AdDelegate NONE = new AdDelegate() {
        @Override
        public void onLoaded(String screen) {
        }

        @Override
        public void onImpressed(String screen) {
        }

        @Override
        public void onAdShown(String screen) {
        }
    };

    @Override
    public AdDelegate getDelegate(String name, String key) {
        return NONE;
    }
}
