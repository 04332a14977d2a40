/*
 * Gives view-binding fragments a ComponentManager that serves as their context and wraps their
 * layout inflater, and runs a one-time injection step on attach. Both onAttach overloads build the
 * manager lazily through ensureComponentManager and then call injectIfNeeded, which the injected
 * flag limits to one run. getContext and onGetLayoutInflater hand out ComponentManager wrappers,
 * so context calls on the fragment go through a manager instead of the host context directly.
 */
package app.base2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.call.color.app.fragments.permission.PermissionFragment;

import app.binding.BaseBindingFragment;
import app.fragments.FragmentInjector;

import app.fragment.FragmentContextFix;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;

import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<T extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<T> {
    public ComponentManager componentManager;
    public boolean disableContextWrapping;
    public boolean injected = false;

    /** Called when the fragment is being attached to its context. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    /** Called when the fragment is being attached to its context. */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is accepted only for the same activity the existing manager was built
        // from, because the manager keeps that first context and would otherwise point at the
        // wrong host.
        Preconditions.checkArgument(
                componentManager == null
                        || ComponentManagers.getActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    private void ensureComponentManager() {
        // The manager is built at most once, from whatever host context exists at that moment; the
        // wrapping flag is read at the same time and later decides whether getContext returns null
        // before attach.
        if (componentManager == null) {
            componentManager =
                    new ComponentManager(super.getContext(), this);
            disableContextWrapping = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    @Override
    public final void injectIfNeeded() {
        // The flag is set before the work, so the second attach path calling this again does
        // nothing.
        if (injected == false) {
            injected = true;
            // Resolve the generated component once, on the first attach.
            FragmentInjector fragmentComponentManager =
                    ( (FragmentInjector) generatedComponent());
            PermissionFragment fragment = (PermissionFragment) this;
            fragmentComponentManager.getClass();
        }
    }

    /** The ComponentManager context */
    @Override
    public final Context getContext() {
        // With no host context, null is returned unless context wrapping is disabled, in which
        // case a manager is still created and returned.
        if (super.getContext() == null && !disableContextWrapping) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh ComponentManager wraps each inflater, separate from the field, so views inflated
        // for this fragment get that wrapper as their context.
        return layoutInflater.cloneInContext(new ComponentManager(layoutInflater, this));
    }
}
