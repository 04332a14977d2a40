/*
 * Finds the AudioRoute constant whose code equals the given code by scanning AudioRoute.values()
 * in order, returning the first match, or null when code is null or nothing matches.
 */
package app.audio;

import com.android.call.color.app.models.AudioRoute;

public final class AudioRouteLookup {
    public AudioRouteLookup(int i) {
        this();
    }

    private AudioRouteLookup() {
    }

    public static AudioRoute findByCode(Integer code) {
        for (AudioRoute route : AudioRoute.values()) {
            if (code != null && route.getCode() == code) {
                return route;
            }
        }
        return null;
    }
}
