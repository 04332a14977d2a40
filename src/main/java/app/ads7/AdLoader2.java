package app.ads7;

import java.util.List;

/**
 * Loads the ad units of a list one after another until one fills; each step is logged.
 */
public interface AdLoader2 {
    void loadAdAt(int index, List adUnitIds, AdLoadListener listener);

    void logEvent(String event, String unitId);
}
