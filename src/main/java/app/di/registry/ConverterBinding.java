package app.di.registry;

import app.codec.Converter;

public final class ConverterBinding {
    public final Class<?> type;
    public final Converter factory;

    public ConverterBinding(Class<?> type, Converter factory) {
        this.type = type;
        this.factory = factory;
    }
}
