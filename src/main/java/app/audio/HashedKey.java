/*
 * Abstract base with no state that obliges every subclass to override hashCode.
 */
package app.audio;

public abstract class HashedKey {
    @Override
    public abstract int hashCode();
}
