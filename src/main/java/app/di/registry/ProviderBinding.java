/*
 * Immutable record of a ResourceDecoder, the key type it accepts and the value type it yields, as
 * matched by BindingRegistry.findBindings.
 */
package app.di.registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class ProviderBinding {
    public final Class<?> keyType;
    public final Class<?> valueType;
    public final ResourceDecoder factory;

    public ProviderBinding(Class<?> keyType, Class<?> valueType, ResourceDecoder factory) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.factory = factory;
    }
}
