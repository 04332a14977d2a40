/*
 * Marker subtype of Provider that SingletonProvider's constructor and wrapIfNeeded accept.
 */
package app.di.provider;

import javax.inject.Provider;

public interface SupplierProvider extends Provider {
}
