/*
 * Keeps elements whose Readiness reports ready, and any element of another type throws
 * ClassCastException.
 */
package mirevel;

import java.util.function.Predicate;

import ads.loader.Readiness;

public final class LoadedAdPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Readiness) obj).isReady();
    }
}
