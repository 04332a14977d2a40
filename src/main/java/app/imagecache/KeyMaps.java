/*
 * Holder of two raw hash maps, created with the object and never replaced.
 */
package app.imagecache;

import java.util.HashMap;

public final class KeyMaps {

    public final HashMap keyMap = new HashMap<>();
    public final HashMap pendingMap = new HashMap<>();

}
