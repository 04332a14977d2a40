/*
 * Starts a delayed transition on a view group. It records the group as pending, pauses transitions
 * already running there, captures start values and clears the group's current scene. A
 * TransitionStarter is then hooked in to run before the next draw. Running transitions are kept
 * per thread in a weakly held map, which getRunningTransitions recreates empty once it has been
 * collected.
 */
package transition;

import android.view.ViewGroup;

import com.callerscreen.colorphone.themes.callflash.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import collections.CompactMap;
import helpers.HashHelper;
import views.ViewTagCache;

public final class TransitionHelper {

    public static final DefaultTransition defaultTransition = new DefaultTransition();

    /**
     * Per-thread and weakly held, so each thread sees its own map and a collected map comes back
     * empty.
     */
    public static final ThreadLocal<WeakReference<CompactMap<ViewGroup, ArrayList<Transition>>>> runningTransitions = new ThreadLocal<>();

    public static final ArrayList<ViewGroup> pendingGroups = new ArrayList<>();

    public TransitionHelper() {
        new CompactMap();
        new CompactMap();
    }

    public static void beginDelayedTransition(final ViewGroup group, Transition transition) {
        // A group that is already pending, or not yet laid out, is skipped, and a group skipped
        // for layout is not added to the pending list.
        if (pendingGroups.contains(group)) {
            return;
        }
        // Reading the field makes sure ViewTagCache is initialised.
        WeakHashMap viewMap = ViewTagCache.viewMap;
        if (!group.isLaidOut()) {
            return;
        }

        pendingGroups.add(group);

        if (transition == null) {
            transition = defaultTransition;
        }

        // Clone the transition so the original instance stays untouched.
        transition = transition.clone();

        // An empty list and a missing entry both leave nothing to pause.
        final ArrayList<Transition> todoTransitions = getRunningTransitions().getOrDefault(group, null);
        // Pause all existing running transitions.
        if (todoTransitions != null && todoTransitions.size() > 0) {
            for (final Transition runningTransition : todoTransitions) {
                runningTransition.pause(group);
            }
        }

        // Then capture the data about view before hierarchy changed.
        if (transition != null) {
            transition.captureValues(group, true);
        }

        HashHelper.cancelScene(group.getTag(R.id.transition_current_scene));

        group.setTag(R.id.transition_current_scene, null);

        if (transition != null) {
            // One starter object serves as both the attach-state listener and the pre-draw
            // listener for the group.
            final TransitionStarter transitionStarter = new TransitionStarter(group, transition);
            group.addOnAttachStateChangeListener(transitionStarter);
            group.getViewTreeObserver().addOnPreDrawListener(transitionStarter);
        }
    }

    public static CompactMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<CompactMap<ViewGroup, ArrayList<Transition>>> runningTransitions = TransitionHelper.runningTransitions.get();
        CompactMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitions != null ? runningTransitions.get() : null;
        // Happens on a thread's first call and after the previous map was garbage collected.
        if (transitions == null) {
            transitions = new CompactMap<>();
            TransitionHelper.runningTransitions.set(new WeakReference<>(transitions));
        }

        return transitions;
    }
}
