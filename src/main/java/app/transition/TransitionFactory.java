/*
 * Chooses a Transition based on where the loaded data came from.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory {
    Transition getTransition(DataSource source);
}
