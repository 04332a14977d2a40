package app.cache.decode

import app.common.HandlerService
import app.serviceapi.FactoryService
import app.serviceimpl.FactoryServiceImpl
import app.serviceimpl.HandlerServiceImpl
import java.util.Arrays
import java.util.ServiceConfigurationError

/**
 * Members of HashHelper that cannot be built: they load the service implementations of an outside
 * library that are not in the tree. Kept out of the build (build/excluded.txt).
 */
abstract class HashHelperUnbuilt {
    companion object {

        @JvmStatic
        fun loadFactoryServices(): Iterator<FactoryService> {
            try {
                // Any failure while constructing the implementation is rethrown as
                // ServiceConfigurationError, the type ServiceLoader callers already handle.
                return Arrays.asList<FactoryService>(FactoryServiceImpl()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun loadHandlerServices(): Iterator<HandlerService> {
            try {
                return Arrays.asList<HandlerService>(HandlerServiceImpl()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }
    }
}
