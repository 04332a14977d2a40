/*
 * Base fragment that puts a ComponentManager in place of its context and runs a one-time type
 * check when attached. Both onAttach overloads build the manager lazily through
 * ensureComponentManager and then call inject. getContext hands out that cached manager rather
 * than the raw context. The layout inflater is cloned onto a fresh ComponentManager so that
 * inflated views also see the wrapper.
 */
package app.avatar.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.call.color.app.fragments.theme_avatar.ThemeAvatarFragment;

import app.binding.BaseBindingFragment;
import dagger.hilt.internal.Preconditions;
import app.fragment.FragmentContextFix;
import viewsupport.BindingBase;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;

public abstract class HiltBaseFragment<T extends BindingBase> extends BaseBindingFragment<T> {

    /**
     * Built once, on the first attach or the first non-null getContext call, and reused
     * afterwards; onAttach(Activity) requires it to still belong to the same activity.
     */
    public ComponentManager hiltComponentManager;
    /**
     * Set before the casts run, so repeat calls from either onAttach overload do nothing.
     */
    public boolean injectionDone = false;
    public boolean contextReady;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapped context must belong to the activity this fragment is attached to.
        Preconditions.checkState(
                hiltComponentManager == null
                        || ComponentManagers.findActivity(hiltComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        inject();
    }

    private void ensureComponentManager() {
        if (hiltComponentManager == null) {
            // Wraps the raw context from super, not this class's overridden getContext, which
            // would recurse back here.
            hiltComponentManager = new ComponentManager(super.getContext(), this);
            // Recorded once with the manager. When true, getContext keeps returning the wrapper
            // even after the fragment's own context has become null.
            contextReady = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injectionDone) {
            injectionDone = true;
            // Nothing is injected; the casts check the component and fragment types.
            NativeDefaults component = (NativeDefaults) generatedComponent();
            ThemeAvatarFragment fragment = (ThemeAvatarFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return hiltComponentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflate = super.onGetLayoutInflater(savedInstanceState);
        // Each call creates a new ComponentManager around the inflater, separate from the cached
        // one that getContext returns.
        return inflate.cloneInContext(new ComponentManager(inflate, this));
    }
}
