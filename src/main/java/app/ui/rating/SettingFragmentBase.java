package app.ui.rating;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.call.color.app.fragments.setting.SettingFragment;

import app.fragment.FragmentContextFix;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;
import app.binding.BaseBindingFragment;
import viewsupport.BindingBase;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that hands out a ComponentManager wrapper instead of the host context and runs
 * inject() once per instance.
 */
public abstract class SettingFragmentBase<T extends BindingBase> extends BaseBindingFragment<T> {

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
     * Both onAttach overloads call inject(), so this flag makes the second call a no-op.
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
        // A repeated attach must bring the same activity the existing wrapper was built on,
        // otherwise this check fails.
        Preconditions.checkArgument(
                componentManager == null
                        || ComponentManagers.contextOf(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    private void initComponentManager() {
        // The wrapper and retainContext are fixed on first use and never rebuilt, even after
        // detach.
        if (componentManager == null) {
            // Uses super.getContext(): calling this.getContext() here would recurse back into
            // initComponentManager.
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
            // The casts throw ClassCastException when the generated component or this subclass has
            // another type, and getClass() throws NullPointerException on a null component.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            SettingFragment fragment = (SettingFragment) this;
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
        // Also builds the wrapper when getContext() is called before onAttach on a fragment that
        // already has a context.
        initComponentManager();
        return componentManager;
    }

    /**
     * Returns a clone of the inflater whose context is wrapped for this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built around the inflater on every call; it is not the
        // componentManager field.
        return layoutInflater.cloneInContext(new ComponentManager(layoutInflater, this));
    }
}
