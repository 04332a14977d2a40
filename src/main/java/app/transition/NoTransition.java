package app.transition;

public final class NoTransition implements Transition {
    public static final NoTransition INSTANCE;
    public static final NoTransitionFactory NO_OP_FACTORY;

    static {
        NoTransitionFactory noOpFactory = new NoTransitionFactory();
        NO_OP_FACTORY = noOpFactory;
        INSTANCE = new NoTransition();
    }

    @Override
    public final boolean transition(Object object, LogExceptionHandler adapter) {
        return false;
    }
}
