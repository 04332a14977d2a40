package app.di.registry;

import com.bumptech.glide.load.Encoder;

/**
 * Pairs a class with the Encoder registered for it; fields never change after construction.
 */
public final class ClassBinding {
    public final Class<?> type;
    public final Encoder adapter;

    public ClassBinding(Class<?> type, Encoder adapter) {
        this.type = type;
        this.adapter = adapter;
    }
}
