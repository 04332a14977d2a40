package adsettings;

/**
 * Ad settings of the process. isTestMode tells whether test ads are wanted.
 */
public interface AdSettings {
    boolean isTestMode();
}
