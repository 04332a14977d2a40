package adsettings;

/**
 * Release settings: real ads, no test mode.
 */
public final class DefaultAdSettings implements AdSettings {
    @Override
    public boolean isTestMode() {
        return false;
    }
}
