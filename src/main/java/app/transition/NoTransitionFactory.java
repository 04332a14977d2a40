/*
 * Returns the shared no-op transition for every data source, including null.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public final class NoTransitionFactory implements TransitionFactory {
    @Override
    public final Transition getTransition(DataSource source) {
        return NoTransition.INSTANCE;
    }
}
