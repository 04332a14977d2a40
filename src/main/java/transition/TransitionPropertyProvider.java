/*
 * Abstract source of transition property names, a duration and a start hook.
 */
package transition;

public abstract  class TransitionPropertyProvider {

    public abstract String[] getPropertyNames();

    public abstract long getDuration();

    public abstract void onStart();
}
