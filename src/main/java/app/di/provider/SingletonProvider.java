/*
 * Memoizes a SupplierProvider. The first get call runs the delegate under a lock, stores its
 * result and drops the delegate. Later calls read the volatile field and return without locking.
 * wrapIfNeeded avoids wrapping a provider twice, and checkRecursiveResult rejects a delegate whose
 * run caused a different value to be stored first.
 */
package app.di.provider;

import javax.inject.Provider;

public final class SingletonProvider implements Provider {
    /**
     * Identity marker for "not computed yet". A delegate that returns null still counts as
     * computed, because null is not this object.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    public volatile Object instance = UNINITIALIZED;

    public SingletonProvider(SupplierProvider delegate) {
        this.delegate = delegate;
    }

    public static Provider wrapIfNeeded(SupplierProvider provider) {
        // Throws NullPointerException for a null provider before any wrapping happens.
        provider.getClass();
        if ((Object) provider instanceof SingletonProvider) {
            return provider;
        }
        return new SingletonProvider(provider);
    }

    public static void checkRecursiveResult(Object existing, Object candidate) {
        boolean isReentrant = existing != UNINITIALIZED && !(existing instanceof RecursionSentinel);
        if (isReentrant && existing != candidate) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: "
                    + existing
                    + " & "
                    + candidate
                    + ". This is likely due to a circular dependency.");
        }
    }


    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // instance is read again because delegate.get may re-enter this provider on
                    // the same thread, since the lock is reentrant, and store a value first.
                    checkRecursiveResult(instance, result);
                    instance = result;
                    // The delegate is released once the value is stored, so it can be collected.
                    // Later calls never reach it.
                    delegate = null;
                }
            }
        }

        return result;
    }
}
