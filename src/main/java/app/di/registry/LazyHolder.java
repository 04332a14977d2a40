/*
 * Bundles an ArrayMap and an AtomicReference, both empty at first and shared by reference.
 */
package app.di.registry;

import androidx.collection.ArrayMap;

import java.util.concurrent.atomic.AtomicReference;

public final class LazyHolder {
    public final ArrayMap contexts = new ArrayMap();
    public final AtomicReference contextForLookupHolder = new AtomicReference<>();
}
