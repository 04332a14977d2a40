/*
 * Groups ProviderBinding lists under string keys and remembers the order in which each key first
 * appeared. getOrCreateBindings returns the live, mutable list for a key, so callers append to it
 * directly. findBindings scans every list in key order and collects the value types that match a
 * query. Both methods lock on the registry.
 */
package app.di.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class BindingRegistry {
    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, List<ProviderBinding>> registry = new HashMap<>();

    public final synchronized List<ProviderBinding> getOrCreateBindings(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<ProviderBinding> bindings = registry.get(key);
        if (bindings == null) {
            bindings = new ArrayList<ProviderBinding>();
            registry.put(key, bindings);
        }
        return bindings;
    }

    public final synchronized ArrayList<Class<?>> findBindings(Class<?> key, Class<?> value) {
        ArrayList<Class<?>> result = new ArrayList<>();
        Iterator<String> it = this.keys.iterator();
        while (it.hasNext()) {
            List<ProviderBinding> bindings = this.registry.get(it.next());
            if (bindings != null) {
                for (ProviderBinding binding : bindings) {
                    boolean shouldAdd = false;
                    // A binding matches when its keyType is key or a supertype of it, and its
                    // valueType is value or a subtype. For example, keyType Object with key String
                    // matches.
                    boolean matches = binding.keyType.isAssignableFrom(key) && value.isAssignableFrom(binding.valueType);
                    // Keeps only the first occurrence of each value type, so the result holds no
                    // duplicates and follows key order.
                    if (matches && !result.contains(binding.valueType)) {
                        shouldAdd = true;
                    }
                    if (shouldAdd) {
                        result.add(binding.valueType);
                    }
                }
            }
        }
        return result;
    }
}
