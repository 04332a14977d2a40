/*
 * Applies a loaded object to an adapter's view; NoTransition returns false and CrossFadeTransition
 * returns true.
 */
package app.transition;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public interface Transition {
    boolean transition(Object object, ViewAdapter adapter);
}
