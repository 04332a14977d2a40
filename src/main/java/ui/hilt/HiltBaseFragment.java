/*
 * Base for binding fragments that Hilt injects. On attach it builds a single ComponentManager
 * around the host context, injects once, and then hands out that manager as the fragment's
 * context. componentManager and injected are set on first attach and never reset.
 */
package ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.call.color.app.fragments.appearance.AppearanceFragment;

import app.binding.BaseBindingFragment;

import app.viewmodel2.ComponentManagers;
import app.viewmodel2.ComponentManager;

import app.fragment.FragmentContextFix;

import viewsupport.BindingBase;

import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<T extends BindingBase> extends BaseBindingFragment<T> {
    public ComponentManager componentManager;
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentManager currentManager = this.componentManager;
        // A manager that already exists must wrap this same activity; re-attaching to a different
        // one fails here.
        Preconditions.checkArgument(currentManager == null || ComponentManagers.unwrap(currentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    /**
     * Called only after super.onAttach, so the base context exists; disableGetContext is read only
     * when the manager is first built.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentManager(super.getContext(), this);
            this.disableGetContext = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The casts fail early if the component or the fragment type is wired wrongly.
            HiltEntryPoint entryPoint = (HiltEntryPoint) generatedComponent();
            AppearanceFragment fragment = (AppearanceFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // With no base context, such as before attach, null is returned unless the fix is
        // disabled.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new wrapper, so inflated views get a context tied to this fragment.
        return inflater.cloneInContext(new ComponentManager(inflater, this));
    }
}
