package app.transition;

public interface Transition {
    /**
     * Returns true only when the implementation put the object on the target itself.
     */
    boolean transition(Object object, LogExceptionHandler adapter);
}
