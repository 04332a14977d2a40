/*
 * Tracks a TransitionSet's running children: the first child start calls startTransitions once,
 * and the last child end clears started and calls endTransitions.
 */
package transition;

import androidx.annotation.NonNull;

public final class TransitionEndListener extends TransitionListener {

    public final TransitionSet host;

    public TransitionEndListener(@NonNull final TransitionSet host) {
        this.host = host;
    }

    @Override
    public final void onTransitionEnd(@NonNull Transition transition) {
        host.activeCount--;
        if (host.activeCount == 0) {
            // All transitions have ended.
            host.started = false;
            host.endTransitions();
        }

        // Detaching after each end keeps one child from decrementing activeCount twice.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionStart(@NonNull Transition transition) {
        // don't start it several times
        if (!host.started) {
            host.startTransitions();
            host.started = true;
        }
    }
}
