/*
 * Shared transition that does nothing and returns false, plus a shared factory that always yields
 * it.
 */
package app.transition;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class NoTransition implements Transition {
    public static final NoTransition INSTANCE;
    public static final NoTransitionFactory NO_OP_FACTORY;

    static {
        // This order is harmless, because the factory reads INSTANCE only when getTransition runs.
        NoTransitionFactory noOpFactory = new NoTransitionFactory();
        NO_OP_FACTORY = noOpFactory;
        INSTANCE = new NoTransition();
    }

    @Override
    public final boolean transition(Object object, ViewAdapter adapter) {
        return false;
    }
}
