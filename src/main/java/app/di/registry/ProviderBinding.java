package app.di.registry;

import app.codec.CrossAdTypeToken;

/**
 * Binding from keyType to valueType through factory; findBindings matches on both class types.
 */
public final class ProviderBinding {
    public final Class<?> keyType;
    public final Class<?> valueType;
    public final CrossAdTypeToken factory;

    public ProviderBinding(Class<?> keyType, Class<?> valueType, CrossAdTypeToken factory) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.factory = factory;
    }
}
