package app.ui.rating;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.call.color.app.fragments.setting.SettingsFragment;

import app.fragment.FragmentContextFix;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;
import app.binding.BaseBindingFragment;
import viewsupport.BindingBase;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that hands out a ComponentManager wrapper in place of the host context and injects
 * once per instance.
 */
public abstract class BaseFragment<T extends BindingBase> extends BaseBindingFragment<T> {

    /**
     * Context wrapper tied to this fragment, handed out by {@link #getContext()}.
     */
    public ComponentManager componentManager;

    /**
     * Whether {@link #getContext()} keeps returning the wrapper once the fragment is detached, as
     * reported by {@link FragmentContextFix#isFragmentGetContextFixDisabled(Context)}.
     */
    public boolean retainContext;

    /**
     * Set on the first inject() call, so the attach overloads can both call inject() safely.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper already exists for a different activity than the one now attaching.
        Preconditions.checkArgument(
                componentManager == null
                        || ComponentManagers.contextOf(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    private void initComponentManager() {
        // Created once: later attaches keep the first wrapper and the first retainContext value.
        if (componentManager == null) {
            // Must read super.getContext(); this.getContext() would call back into this method and
            // recurse.
            componentManager =
                    new ComponentManager(super.getContext(), this);
            retainContext =
                    FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injection target entry point. The component has nothing to inject into this fragment, so
     * only the type checks of the component and the fragment remain.
     */
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Wrong component or subclass types surface as ClassCastException here; a null
            // component makes getClass() throw NullPointerException.
            NativeDefaults component = (NativeDefaults) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            component.getClass();
        }
    }

    /**
     * @return the wrapped context, or null when detached and the context is not retained.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !retainContext) {
            return null;
        }
        // Lazily creates the wrapper when a context is available but onAttach has not run yet.
        initComponentManager();
        return componentManager;
    }

    /**
     * Returns a clone of the inflater whose context is wrapped for this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new ComponentManager, separate from the field.
        return layoutInflater.cloneInContext(new ComponentManager(layoutInflater, this));
    }
}
