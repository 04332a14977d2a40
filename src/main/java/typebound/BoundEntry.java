package typebound;

import java.util.HashSet;

/** The upper bounds registered for one member, and whether any of them is an interface. */
public final class BoundEntry {
    public final HashSet<Class> upperBounds = new HashSet<>();
    public boolean hasInterfaceBound;

    public BoundEntry(int unused) {
    }
}
