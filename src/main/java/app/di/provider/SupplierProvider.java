package app.di.provider;

import app.inject.ValueProvider;

/**
 * Adds no methods; it is the type that SingletonProvider accepts.
 */
public interface SupplierProvider extends ValueProvider {
}
