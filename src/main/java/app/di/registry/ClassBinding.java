package app.di.registry;

import app.codec.TypeAdapter;

/**
 * Pairs a class with the TypeAdapter registered for it; fields never change after construction.
 */
public final class ClassBinding {
    public final Class<?> type;
    public final TypeAdapter adapter;

    public ClassBinding(Class<?> type, TypeAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }
}
