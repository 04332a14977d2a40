/*
 * Keeps ResourceEncoder bindings in insertion order and looks one up by class under a lock.
 */
package app.di.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class ConverterList {
    public final ArrayList<ConverterBinding> bindings = new ArrayList<>();

    public final synchronized ResourceEncoder findConverter(Class<?> type) {
        int size;
        size = this.bindings.size();
        for (int i = 0; i < size; i++) {
            ConverterBinding binding = this.bindings.get(i);
            // The first match wins, so an earlier binding for a supertype shadows a later, more
            // specific one. Returns null when no binding applies.
            if (binding.type.isAssignableFrom(type)) {
                return binding.factory;
            }
        }
        return null;
    }
}
