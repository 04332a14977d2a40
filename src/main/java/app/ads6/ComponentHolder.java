/*
 * Holds one InterstitialAdHolder, created with each ComponentHolder.
 */
package app.ads6;

import app.ads2.InterstitialAdHolder;

public final class ComponentHolder {
    public final InterstitialAdHolder adHolder = new InterstitialAdHolder();
}
