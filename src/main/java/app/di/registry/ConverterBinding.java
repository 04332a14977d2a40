/*
 * Pairs a class with the ResourceEncoder registered for it; both fields are fixed at construction.
 */
package app.di.registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class ConverterBinding {
    public final Class<?> type;
    public final ResourceEncoder factory;

    public ConverterBinding(Class<?> type, ResourceEncoder factory) {
        this.type = type;
        this.factory = factory;
    }
}
