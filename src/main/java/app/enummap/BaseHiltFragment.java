/*
 * Gives Hilt-injected fragments a component-backed context. On first attach it wraps the host
 * context in a ComponentManager, and getContext and the layout inflater hand out that wrapper
 * instead of the host. Injection runs once, after the wrapper exists, from either onAttach
 * overload.
 */
package app.enummap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.call.color.app.fragments.call_theme.CallThemeHomeFragment;

import app.binding.BaseBindingFragment;
import app.fragment.FragmentContextFix;
import app.viewmodel2.ComponentManager;
import app.viewmodel2.ComponentManagers;

import viewsupport.BindingBase;

import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment<T extends BindingBase> extends BaseBindingFragment<T> {
    public boolean hiltContextReady;
    public ComponentManager hiltComponentManager;

    private void initializeComponentContext() {
        // Built once; later attaches reuse the same manager and flag.
        if (this.hiltComponentManager == null) {
            this.hiltComponentManager = new ComponentManager(super.getContext(), this);
            this.hiltContextReady = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectFragment() {
        // The flag makes repeat attaches skip injection. The cast requires this fragment to be a
        // CallThemeHomeFragment; otherwise it throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            PendingOpenTask component = (PendingOpenTask) generatedComponent();
            CallThemeHomeFragment callThemeHomeFragment = (CallThemeHomeFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean lifecycleHandler;

        lifecycleHandler = true;
        ComponentManager componentContext = this.hiltComponentManager;
        // Fails only when a manager exists and belongs to another activity; re-attaching to the
        // same activity passes.
        if (!(componentContext == null || ComponentManagers.findActivity(componentContext) == activity)) {
            lifecycleHandler = false;
        }
        Preconditions.checkState(lifecycleHandler, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public final Context getContext() {
        // With no host context, the manager is returned only if hiltContextReady was set when it
        // was created; otherwise this returns null.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        initializeComponentContext();
        return this.hiltComponentManager;
    }

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment get a ComponentManager context wrapping the
        // inflater.
        return inflater.cloneInContext(new ComponentManager(inflater, this));
    }
}
