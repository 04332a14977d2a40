package typebound;

import java.lang.reflect.Method;
import java.util.Arrays;

/** Identifies a method by name and parameter types, so an override shares its bounds. */
public final class MethodKey {
    public final String name;
    public final Class<?>[] parameterTypes;

    public MethodKey(Method method) {
        this.name = method.getName();
        this.parameterTypes = method.getParameterTypes();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MethodKey && name.equals(((MethodKey) o).name)
                && Arrays.equals(parameterTypes, ((MethodKey) o).parameterTypes);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + Arrays.hashCode(parameterTypes);
    }
}
