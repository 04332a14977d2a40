/*
 * Receives one load outcome; the loaders here pass null once every unit fails.
 */
package app.ads7;

import adwrapper.AdEventWrapper;

public interface AdLoadListener {
    void onResult(AdEventWrapper result);
}
