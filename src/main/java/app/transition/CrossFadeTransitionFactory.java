/*
 * Returns no transition for images served from the memory cache and a cross-fade for every other
 * source, so cached images appear at once.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public final class CrossFadeTransitionFactory implements TransitionFactory {
    public CrossFadeTransition crossFadeTransition = null;
    public final int duration;

    public CrossFadeTransitionFactory(int duration) {
        this.duration = duration;
    }

    @Override
    public final Transition getTransition(DataSource source) {
        Transition transition;
        if(source == DataSource.MEMORY_CACHE)
            transition = NoTransition.INSTANCE;
        else {
            // Built lazily and reused by later calls; crossFade is always false here.
            if(this.crossFadeTransition == null)
                this.crossFadeTransition = new CrossFadeTransition(this.duration, false);

            transition = this.crossFadeTransition;
        }
        return transition;
    }

}
