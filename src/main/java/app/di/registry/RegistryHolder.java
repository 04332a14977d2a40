/*
 * Holds one untyped, final list that starts empty.
 */
package app.di.registry;

import java.util.ArrayList;

public final class RegistryHolder {
    public final ArrayList keys = new ArrayList<>();
}
