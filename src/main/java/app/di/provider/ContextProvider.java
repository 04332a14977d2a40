/*
 * Supplies one fixed object: every call to get returns the instance given to the constructor.
 */
package app.di.provider;

public final class ContextProvider implements SupplierProvider {
    public final Object instance;

    public ContextProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return this.instance;
    }
}
